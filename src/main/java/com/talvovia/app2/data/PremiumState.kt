/*
 * Holds a creator's premium pricing and subscription status as a kotlinx.serialization model;
 * every field except creator has a default, so decoding fills absent keys with it.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class PremiumState(
    val ok: Boolean = false,
    val error: String? = null,
    val creator: UserCard,
    val sub_price: Int = 0,
    val dm_price: Int = 0,
    val subscribed_until: Long? = null,
    val auto_renew: Boolean = false,
    val subscribers: Int = 0,
    val month_qp: Int = 0,
    val dm_paywall: Int = 0,
    val plans: List<Int> = emptyList(),
    val dm_prices: List<Int> = emptyList(),
    val ticket_prices: List<Int> = emptyList(),
    val can_offer: Boolean = false,
    val qp: Long = 0,
    val perks: List<String> = emptyList(),
)
