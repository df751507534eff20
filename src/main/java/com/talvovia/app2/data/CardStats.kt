/*
 * Serializable card counters; each defaults to zero when its JSON key is absent.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class CardStats(
    val active:    Int  = 0,
    val redeemed:  Int  = 0,
    val qp_active: Long = 0
)
