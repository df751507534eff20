/*
 * Serializable value holding three Long totals, a subscriber count and a list of boosts.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding still succeeds when a field is absent.
 */
@Serializable
data class InsMoney(
    val boost_qp: Long = 0,
    val ad_qp: Long = 0,
    val subscribers: Int = 0,
    val sub_qp: Long = 0,
    val active_boosts: List<InsBoost> = emptyList()
)
