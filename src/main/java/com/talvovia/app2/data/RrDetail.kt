/*
 * Holds one record pairing a reseller and a buyer with its amounts, payment reference, status and
 * creation time, decoded through kotlinx.serialization.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class RrDetail(
    val id: Int = 0,
    val qp: Int = 0,
    val base_qp: Int = 0,
    val bonus: Int = 0,
    val suggest_inr: Int = 0,
    val pay_ref: String? = null,
    val status: String = "",
    val created_at: String = "",
    val reseller_id: Int = 0,
    val reseller_name: String = "",
    val reseller_avatar: String? = null,
    val buyer_id: Int = 0,
    val buyer_name: String = "",
    val buyer_avatar: String? = null
)
