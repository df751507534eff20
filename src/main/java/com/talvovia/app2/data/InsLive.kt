/*
 * Holds live-stream statistics as a serializable value whose defaults let absent JSON keys decode
 * to zero or empty.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Only gift_delta defaults to null, so a missing delta stays distinct from zero.
 */
@Serializable
data class InsLive(
    val rooms: Int = 0,
    val minutes: Int = 0,
    val viewers: Int = 0,
    val peak: Int = 0,
    val gift_qp: Long = 0,
    val gift_delta: Int? = null,
    val citrine: Long = 0,
    val gifters: Int = 0,
    val best_hours: List<Int> = emptyList(),
    val top_gifters: List<InsGifter> = emptyList(),
)
