// R8 name of androidx.compose.material3.ProgressIndicatorKt: a = CircularProgressIndicator(modifier,
// color, strokeWidth, trackColor, strokeCap) (indeterminate), b = LinearProgressIndicator(progress,
// modifier, color, trackColor, strokeCap, gapSize, drawStopIndicator) (determinate, progress as a lambda).
// The $default masks keep the library's numbering; colours come as a Color or its packed long.
@file:Suppress("UNCHECKED_CAST")

package v0

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

object l3_2 {
    /** CircularProgressIndicator(modifier 0, color 1, strokeWidth 2 (dp), trackColor 3, strokeCap 4). */
    @JvmStatic
    fun a(modifier: Modifier?, color: Any, strokeWidth: Float, trackColor: Any, strokeCap: Int,
          composer: Composer, changed: Int, default: Int) {
        fun given(bit: Int) = default and (1 shl bit) == 0
        val body: @Composable () -> Unit = {
            CircularProgressIndicator(
                modifier = if (given(0) && modifier != null) modifier else Modifier,
                color = if (given(1)) color(color) else ProgressIndicatorDefaults.circularColor,
                strokeWidth = if (given(2)) Dp(strokeWidth) else ProgressIndicatorDefaults.CircularStrokeWidth,
                trackColor = if (given(3)) color(trackColor) else ProgressIndicatorDefaults.circularIndeterminateTrackColor,
                strokeCap = if (given(4)) strokeCap(strokeCap) else ProgressIndicatorDefaults.CircularIndeterminateStrokeCap,
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /** LinearProgressIndicator(progress 0, modifier 1, color 2, trackColor 3, strokeCap 4, gapSize 5 (dp), drawStopIndicator 6). */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    fun b(progress: Function0<*>, modifier: Modifier?, color: Any, trackColor: Any, strokeCap: Int, gapSize: Float,
          drawStopIndicator: Function1<DrawScope, Unit>?, composer: Composer, changed: Int, default: Int) {
        fun given(bit: Int) = default and (1 shl bit) == 0
        val body: @Composable () -> Unit = {
            val colorValue = if (given(2)) color(color) else ProgressIndicatorDefaults.linearColor
            val capValue = if (given(4)) strokeCap(strokeCap) else ProgressIndicatorDefaults.LinearStrokeCap
            val stop: DrawScope.() -> Unit =
                if (given(6) && drawStopIndicator != null) { { drawStopIndicator(this) } } else { { drawStop(this, colorValue, capValue) } }
            LinearProgressIndicator(
                progress = { (progress.invoke() as Number).toFloat() },
                modifier = if (given(1) && modifier != null) modifier else Modifier,
                color = colorValue,
                trackColor = if (given(3)) color(trackColor) else ProgressIndicatorDefaults.linearTrackColor,
                strokeCap = capValue,
                gapSize = if (given(5)) Dp(gapSize) else ProgressIndicatorDefaults.LinearIndicatorTrackGapSize,
                drawStopIndicator = stop,
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}

/** The default stop indicator of LinearProgressIndicator (ProgressIndicatorDefaults.drawStopIndicator). */
@OptIn(ExperimentalMaterial3Api::class)
private fun drawStop(scope: DrawScope, color: Color, cap: StrokeCap) =
    ProgressIndicatorDefaults.drawStopIndicator(scope, ProgressIndicatorDefaults.LinearTrackStopIndicatorSize, color, cap)

/** A StrokeCap argument as its int value (Butt 0, Round 1, Square 2). */
private fun strokeCap(value: Int): StrokeCap = when (value) { 1 -> StrokeCap.Round; 2 -> StrokeCap.Square; else -> StrokeCap.Butt }

/** A colour argument: a Color, or the packed long Java and R8-compiled callers pass. */
private fun color(value: Any): Color = if (value is Color) value else Color((value as Long).toULong())
