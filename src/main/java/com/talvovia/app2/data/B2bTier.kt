package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * One reseller tier; absent JSON keys decode to zero or empty.
 */
@Serializable
data class B2bTier(
    val name: String = "",
    val per_qp: Double = 0.0,       // price per QP
    val min_capital: Long = 0,      // minimum capital for the tier
    val qp_per_90: Int = 0,         // QP per 90 days
    val yours: Boolean = false,     // whether this is the user's own tier
)
