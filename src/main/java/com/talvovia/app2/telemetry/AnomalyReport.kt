package com.talvovia.app2.telemetry

/**
 * Pairs a trigger with its reason. The state may be null.
 */
class AnomalyReport(
    val state: AttachState?,
    val trigger: TelemetryTrigger,
    val reason: String,
)
