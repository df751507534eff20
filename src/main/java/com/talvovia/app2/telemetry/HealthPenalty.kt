package com.talvovia.app2.telemetry

/** Points a health problem costs the 0..100 video health score, with its cause and detail line. */
data class HealthPenalty(val points: Int, val title: String, val detail: String)
