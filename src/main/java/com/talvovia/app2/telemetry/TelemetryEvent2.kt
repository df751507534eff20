package com.talvovia.app2.telemetry

/**
 * A single timestamped event. [type] is its tag; [detail] is the human-readable line.
 */
class TelemetryEvent2(
    var timestampMs: Long,
    var type: String,
    var detail: String,
    var score: Float,
    var weight: Float,
)
