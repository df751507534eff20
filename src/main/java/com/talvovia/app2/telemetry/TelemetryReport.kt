/*
 * Holds one report's data in plain properties with no behaviour: the analysis ComponentContainer
 * alongside the raw samples, events and session details.
 */
package com.talvovia.app2.telemetry

import com.talvovia.app2.telemetry.HealthReport

class TelemetryReport(
    val timestampMs: Long,
    val reason: String,
    val active: Boolean,
    val label: String?,
    val correlations: ArrayList<MetricSummary>,
    val hints: ArrayList<String>,
    val samples: ArrayList<MetricSample>,
    val summary: ComponentContainer,
    val events: ArrayList<Pair<Long, String>>,
    val sessionInfo: HealthReport,
    val notes: ArrayList<String>
)
