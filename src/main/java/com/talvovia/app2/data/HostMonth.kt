package com.talvovia.app2.data

import kotlinx.serialization.Serializable

// Monthly host statistics; every field defaults to zero when absent.
@Serializable
data class HostMonth(
    val citrine: Long = 0,
    val citrine_prev: Long = 0,
    val agency_bonus: Long = 0,
    val gifts: Int = 0,
    val givers: Int = 0,
    val lives: Int = 0,
    val hours: Double = 0.0,
    val viewers: Int = 0,
    val rank: Int = 0,
)
