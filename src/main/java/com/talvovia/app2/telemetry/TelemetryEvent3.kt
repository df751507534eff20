/*
 * Immutable event record with a nanosecond timestamp, a nullable name and a detail string.
 */
package com.talvovia.app2.telemetry

class TelemetryEvent3(val timestampNanos: Long, val name: String?, val detail: String)
