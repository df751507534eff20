/*
 * Holds one event's fields read-only; title, diagnostic and result may be null.
 */
package com.talvovia.app2.telemetry

class TelemetryEvent(
    val what: String,
    val timestampMs: Long,
    val ratio: Float,
    val report: Float,
    val title: ArrayList<*>?,
    val verdict: String,
    val diagnostic: Strength?,
    val result: Verdict?,
)
