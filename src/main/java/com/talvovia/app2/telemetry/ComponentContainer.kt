package com.talvovia.app2.telemetry

/**
 * The result of [ApplicationScopeHolder.analyze] around one trigger: the pipeline area the evidence
 * points at ([tag], e.g. "NETWORK / ENCODER" or "UNKNOWN"), every correlation found (strongest first),
 * the main one (the first that is not a plain event), how far the evidence goes, and notes on its limits.
 */
class ComponentContainer(
    val tag: String,
    val correlations: List<MetricSummary>,
    val main: MetricSummary?,
    val verdict: Verdict,
    val notes: List<String>,
)
