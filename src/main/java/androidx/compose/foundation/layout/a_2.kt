// R8 name of androidx.compose.foundation.layout.PaddingKt (with AspectRatioKt merged in):
// padding(all) m, padding(horizontal, vertical) n and its $default form o, padding(start, top,
// end, bottom) p and its $default form q, PaddingValues.calculateStartPadding g / calculateEndPadding
// f, aspectRatio e; and IntrinsicKt's width(IntrinsicSize.Max) r, specialised for Max (material3's
// dropdown menu column). Dp values arrive as their float value.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

object a_2 {
    @JvmStatic
    fun m(modifier: Modifier, all: Float): Modifier = modifier.padding(Dp(all))

    @JvmStatic
    fun m(modifier: Modifier, paddingValues: PaddingValues): Modifier = modifier.padding(paddingValues)

    @JvmStatic
    fun n(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = Dp(horizontal), vertical = Dp(vertical))

    @JvmStatic
    fun o(modifier: Modifier, horizontal: Float, vertical: Float, default: Int): Modifier = modifier.padding(
        horizontal = if (default and 1 == 0) Dp(horizontal) else Dp(0f),
        vertical = if (default and 2 == 0) Dp(vertical) else Dp(0f),
    )

    @JvmStatic
    fun p(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(Dp(start), Dp(top), Dp(end), Dp(bottom))

    @JvmStatic
    fun q(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, default: Int): Modifier = modifier.padding(
        start = if (default and 1 == 0) Dp(start) else Dp(0f),
        top = if (default and 2 == 0) Dp(top) else Dp(0f),
        end = if (default and 4 == 0) Dp(end) else Dp(0f),
        bottom = if (default and 8 == 0) Dp(bottom) else Dp(0f),
    )

    /** calculateStartPadding, as the float value of the Dp. */
    @JvmStatic
    fun g(paddingValues: PaddingValues, layoutDirection: LayoutDirection): Float =
        paddingValues.calculateStartPadding(layoutDirection).value

    /** calculateEndPadding, as the float value of the Dp. */
    @JvmStatic
    fun f(paddingValues: PaddingValues, layoutDirection: LayoutDirection): Float =
        paddingValues.calculateEndPadding(layoutDirection).value

    @JvmStatic
    fun e(modifier: Modifier, ratio: Float): Modifier = modifier.aspectRatio(ratio)

    @JvmStatic
    fun r(modifier: Modifier): Modifier = modifier.width(IntrinsicSize.Max)
}
