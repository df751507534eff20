/*
 * Holds one slab tier's target, hour and day thresholds and percentage rates as a serializable
 * value.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys decode as empty or zero.
 */
@Serializable
data class EconHostSlab(
    val slab: String = "",
    val name: String = "",
    val target_qp: Double = 0.0,
    val live_hours: Int = 0,
    val valid_days: Int = 0,
    val salary_pct: Double = 0.0,
    val bonus_pct: Double = 0.0,
)
