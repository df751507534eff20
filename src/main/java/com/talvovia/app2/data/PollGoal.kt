package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Both fields default to zero, so either may be absent when decoding.
 */
@Serializable
data class PollGoal(
    val target: Long = 0L,
    val progress: Long = 0L
)
