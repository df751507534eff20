/*
 * Serializable record whose defaults let any absent key decode as false, null or zero.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class BookResult(
    val ok: Boolean = false,
    val error: String? = null,
    val booked: Int = 0,
    val mine: Boolean = false,
)
