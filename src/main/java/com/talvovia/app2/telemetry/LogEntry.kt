package com.talvovia.app2.telemetry

import androidx.compose.ui.graphics.Color

/**
 * An immutable timeline row of the flight recorder: the session time, the event type, its detail and the colour it is drawn in.
 */
class LogEntry(
    val time: String,
    val label: String,
    val detail: String,
    val color: Color,
)
