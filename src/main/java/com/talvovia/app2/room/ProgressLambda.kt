/*
 * One function object serves three callers, chosen by next: with 1 it formats a map entry as its
 * key and the value's share of limit as a whole percentage, with 0 it draws the Ludo canvas, and
 * otherwise it treats limit as a percentage and draws a circular progress ring on the DrawScope.
 */
package com.talvovia.app2.room

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.ui2.AppColors.Accent

class ProgressLambda(val limit: Int, val next: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (next) {
        1 -> {
            // Integer math multiplies before dividing, so value 3 with limit 8 gives 300 / 8 = 37
            // and reads "key 37%"; a limit of 0 throws ArithmeticException.
            val entry = p1 as Map.Entry<*, *>
            "${entry.key} ${(entry.value as Number).toInt() * 100 / limit}%"
        }
        0 -> drawLudoCanvas(limit, p1 as DrawScope)
        // Circular progress: faint full track, then the accent arc for the clamped percentage.
        else -> with(p1 as DrawScope) {
            // Both arcs are inset by half the stroke width and shrunk by a full width, so the
            // stroke's outer edge touches the canvas bounds without clipping.
            val stroke = 7.dp.toPx()
            drawArc(
                color = Color.White.copy(alpha = 0.15f),
                startAngle = -90f,
                sweepAngle = 360f,
                useCenter = false,
                topLeft = Offset(stroke / 2, stroke / 2),
                size = Size(size.width - stroke, size.height - stroke),
                style = Stroke(width = stroke, cap = StrokeCap.Round),
            )
            // Sweep maps the clamped percentage to degrees: 40 gives 144°, 150 is held to 100 for
            // a full circle, and a negative value draws nothing.
            drawArc(
                color = Accent,
                startAngle = -90f,
                sweepAngle = limit.coerceIn(0, 100) * 360f / 100f,
                useCenter = false,
                topLeft = Offset(stroke / 2, stroke / 2),
                size = Size(size.width - stroke, size.height - stroke),
                style = Stroke(width = stroke, cap = StrokeCap.Round),
            )
            Unit
        }
    }
}
