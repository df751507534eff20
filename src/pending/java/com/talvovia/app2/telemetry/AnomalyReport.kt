package com.talvovia.app2.telemetry

/**
 * Pairs a trigger with its reason. The source may be null.
 */
class AnomalyReport(
    val source: AttachState?,
    val trigger: TelemetryTrigger,
    val reason: String,
)
