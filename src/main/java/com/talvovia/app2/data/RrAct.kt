/*
 * Holds a serializable result record in which every field has a default, so any key missing from
 * decoded input falls back to false, zero, empty or null.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class RrAct(
    val ok: Boolean = false,
    val error: String? = null,
    val status: String = "",
    val pay_ref: String? = null,
    val delivered: Long = 0,
    val stock: Long = 0,
    val saved: Boolean = false
)
