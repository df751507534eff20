/*
 * Describes a cashout balance with its limits and currency as a kotlinx-serializable value.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so keys missing from the input decode to these values.
 */
@Serializable
data class CashoutInfo(
    val citrine: Long = 0,
    val cashable: Long = 0,
    val min_citrine: Long = 0,
    val min_usd: Double = 25.0,
    val usd: Double = 0.0,
    val tier: Tier? = null,
    val currency: String = "USD",
    val symbol: String = "$",
    val local: String = "",
)
