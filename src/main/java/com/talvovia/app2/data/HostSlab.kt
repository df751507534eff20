/*
 * Serializable record for one track, holding numeric totals and a list of SlabRow entries.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding succeeds when keys are absent, and track falls back to
 * audio.
 */
@Serializable
data class HostSlab(
    val track: String = "audio",
    val reached: Int = 0,
    val citrine: Long = 0,
    val hours: Double = 0.0,
    val days: Int = 0,
    val valid_min: Int = 0,
    val slabs: List<SlabRow> = emptyList(),
)
