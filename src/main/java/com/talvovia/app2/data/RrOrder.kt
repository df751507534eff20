/*
 * Holds one order record decoded with kotlinx.serialization, where every property has a default,
 * so absent keys become zero, empty or null.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class RrOrder(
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
    val reseller_avatar: String? = null
)
