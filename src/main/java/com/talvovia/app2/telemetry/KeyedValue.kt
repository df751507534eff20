/*
 * Pairs a tick count with a text value; both are read-only.
 */
package com.talvovia.app2.telemetry

class KeyedValue(
    val tickCount: Long,
    val text: String,
)
