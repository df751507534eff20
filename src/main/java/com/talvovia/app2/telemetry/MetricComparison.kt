/*
 * Holds a named metric's baseline and later reading and derives their difference, percent change
 * and validity.
 */
package com.talvovia.app2.telemetry

import kotlin.math.absoluteValue

class MetricComparison(
    val name: String,
    val unit: String,
    /** Baseline reading. */
    val start: Float,
    /** After readings. */
    val end: Float,
) {
    val delta: Float
        get() = end - start

    val percentChange: Float
        get() = when {
            // Dividing by the magnitude of start keeps the sign of the change, so going from -4 to
            // 2 gives +150%.
            start == 0f || start.isNaN() -> Float.NaN
            else -> (delta / start.absoluteValue) * 100f
        }

    val isValid: Boolean
        get() = !start.isNaN() && !end.isNaN()
}
