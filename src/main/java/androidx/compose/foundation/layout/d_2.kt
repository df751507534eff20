// R8 name of androidx.compose.foundation.layout.SizeKt: fillMaxWidth f, fillMaxHeight c,
// height h, width q, size m, heightIn($default) j, heightIn(min, max) i. Dp values arrive as their float value.
// Field c: the shared fillMaxSize() modifier (SizeKt's FillWholeMaxSize).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object d_2 {
    @JvmField
    val c: Modifier = Modifier.fillMaxSize()

    @JvmStatic
    fun f(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    @JvmStatic
    fun c(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxHeight(fraction)

    @JvmStatic
    fun h(modifier: Modifier, height: Float): Modifier = modifier.height(Dp(height))

    @JvmStatic
    fun q(modifier: Modifier, width: Float): Modifier = modifier.width(Dp(width))

    @JvmStatic
    fun m(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))

    @JvmStatic
    fun j(modifier: Modifier, min: Float, max: Float, default: Int): Modifier = modifier.heightIn(
        min = if (default and 1 == 0) Dp(min) else Dp.Unspecified,
        max = if (default and 2 == 0) Dp(max) else Dp.Unspecified,
    )

    /** heightIn(min, max) with both bounds given (Dp.Unspecified leaves one open). */
    @JvmStatic
    @JvmName("i")
    fun i(modifier: Modifier, min: Dp, max: Dp): Modifier = modifier.heightIn(min, max)
}
