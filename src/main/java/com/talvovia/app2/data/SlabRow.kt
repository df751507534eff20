/*
 * Serializable row with a name, numeric fields and boolean flags; every field has a default, so
 * missing keys decode to zero, false or empty text.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class SlabRow(
    val name: String = "",
    val c: Long = 0,
    val h: Double = 0.0,
    val d: Int = 0,
    val keep: Int = 0,
    val ok: Boolean = false,
    val met_c: Boolean = false,
    val met_h: Boolean = false,
    val met_d: Boolean = false
)
