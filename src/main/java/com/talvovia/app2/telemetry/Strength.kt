package com.talvovia.app2.telemetry

/** How strongly a metric moved with a change, from [MetricSummary.impactLevel]. */
enum class Strength { STRONG_CORRELATION, WEAK_CORRELATION, NO_OBSERVED_IMPACT }
