/*
 * Holds one stock order as a kotlinx.serialization value, and every field except id has a default.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * When decoding, only id must be present, and any absent field takes its default.
 */
@Serializable
data class StockOrder(
    val id: Int,
    val qp: Long = 0,
    val price: String = "",
    val status: String = "",
    val note: String = "",
    val username: String = "",
    val reseller_id: Int = 0,
    val at: Long? = null,
    val pay_ref: String? = null,
    val decline_note: String = ""
)
