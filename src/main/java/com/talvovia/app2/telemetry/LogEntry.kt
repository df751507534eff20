package com.talvovia.app2.telemetry

/**
 * An immutable log record; displayText can be null, while type and detail always hold values.
 */
class LogEntry(
    val displayText: String?,
    val type: String,
    val detail: String,
    val logTimestampMs: Long,
)
