/*
 * Kotlinx-serializable entrance show record; every field has a default, so absent keys decode to
 * empty strings, zeros, nulls or a 4000 duration.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class EntranceShow(
    val code: String = "",
    val name: String = "",
    val type: String = "",
    val asset: String? = null,
    val sound: String? = null,
    val w: Int = 0,
    val h: Int = 0,
    val duration: Int = 4000,
    val strip_at: Double = 0.0,
    val shake: Int = 0,
)
