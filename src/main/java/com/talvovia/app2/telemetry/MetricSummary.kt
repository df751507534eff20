/*
 * Turns a series' before and after readings into display text and grades its impact score into a
 * Strength level.
 */
package com.talvovia.app2.telemetry

import kotlin.math.abs

class MetricSummary(
    val series: String,
    val unit: String,
    val sequence: Long,
    val size: Int,
    val before: Float,
    val after: Float,
    val impact: Float,
    val note: String?,
) {
    fun describeChange(): String {
        val name = series
        val changeNote = note
        if (changeNote != null) {
            return "$name $changeNote"
        }
        val b = before
        val a = after
        val delta = a - b
        // Before 4 and after 5 give +25%; a zero baseline yields NaN, which drops the bracketed
        // part.
        val pct = if (b == 0f) Float.NaN else (delta / kotlin.math.abs(b)) * 100f
        val pctStr = if (pct.isNaN()) "" else " (${String.format("%+.0f", pct)}%)"
        return "$name ${formatValue(b)} → ${formatValue(a)} $unit$pctStr"
    }

    fun impactLevel(): Strength {
        val i = impact
        return when {
            // Both bounds are inclusive, so impact 1 is weak and 3 is strong; NaN fails both tests
            // and falls to no impact.
            i >= 3f -> Strength.STRONG_CORRELATION
            i >= 1f -> Strength.WEAK_CORRELATION
            else -> Strength.NO_OBSERVED_IMPACT
        }
    }

    companion object {
        /**
         * Values of 100 or more lose their decimals; smaller ones keep up to two, with trailing
         * zeros and any dot or comma separator stripped, so 1.50 prints as 1.5.
         */
        @JvmStatic
        fun formatValue(f: Float): String =
            if (abs(f) >= 100f) String.format("%.0f", f)
            else String.format("%.2f", f).trimEnd('0').trimEnd('.', ',')
    }
}
