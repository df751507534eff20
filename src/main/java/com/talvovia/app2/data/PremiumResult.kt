/*
 * Carries one result as an immutable data class that kotlinx.serialization can read and write.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys absent from the input decode to false, zero or null
 * instead of failing.
 */
@Serializable
data class PremiumResult(
    val ok: Boolean = false,
    val error: String? = null,
    val message: String? = null,
    val need_qp: Int = 0,
    val subscribed_until: Long? = null,
    val new_qp: Long = 0,
    val ticket: Boolean = false,
    val unlocked: Boolean = false,
    val premium_qp: Int = 0,
    val auto_renew: Boolean = false,
    val sub_price: Int = 0,
    val dm_price: Int = 0,
)
