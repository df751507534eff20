/*
 * Serializable per-date record of impression and click counts; absent JSON fields fall back to
 * empty or zero.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class AdDay(
    val date: String = "",
    val impressions: Int = 0,
    val clicks: Int = 0,
)
