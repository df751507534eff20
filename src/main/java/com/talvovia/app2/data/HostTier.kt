/*
 * Defines one serializable tier record; decoding accepts input missing any key, since every
 * property has a default.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class HostTier(
    val slab: String = "",
    val target_qp: Long = 0L,
    val salary_pct: Double = 0.0,
    val salary_citrine: Long = 0L,
    val required_live_hours: Int = 0,
    val live_hour_bonus_pct: Double = 0.0,
)
