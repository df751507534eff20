/*
 * Holds one timestamped telemetry entry with an optional label and its detail text.
 */
package com.talvovia.app2.telemetry

class TelemetryRecord(
    val label: String?,
    val detail: String,
    val timestamp: Long,
)
