package com.talvovia.app2.telemetry

/** One row of the pre-flight gate report: what was expected, what was measured ("N/A" if nothing). */
data class GateItem(val label: String, val expected: String, val actual: String, val status: GateStatus)
