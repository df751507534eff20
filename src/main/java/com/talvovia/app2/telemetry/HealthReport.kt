package com.talvovia.app2.telemetry

/**
 * Video health: the 0..100 score, the penalties that cost points (largest first), the lines
 * for what is healthy, and the label shown beside the score.
 */
data class HealthReport(
    val score: Int,
    val issues: List<HealthPenalty>,
    val notes: List<String>,
    val label: String,
)
