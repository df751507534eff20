/*
 * Holds three serializable integer counts, each defaulting to zero when missing from input.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class VipWorld(
    val per_day: Int = 0,
    val used_today: Int = 0,
    val left: Int = 0
)
