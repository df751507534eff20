package com.talvovia.app2.telemetry

import androidx.compose.ui.graphics.Color

/**
 * One row of the flight recorder's ANOMALIES section: when the incident started (session time),
 * its rule name, how long it lasted ("OPEN" while it is still open) and the colour of its severity.
 */
class AnomalyEntry(
    val time: String,
    val name: String,
    val duration: String,
    val color: Color,
)
