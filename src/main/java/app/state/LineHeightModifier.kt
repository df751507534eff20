/*
 * Turns minLines and maxLines into minimum and maximum heights for text. It measures a sample text
 * once with one line and once with two, and takes the difference as the height each extra line
 * adds. The resulting bounds are converted to Dp and passed to d_2.i. The resolved style, the font
 * resolve result and both heights are remembered in that order and recomputed when their keys
 * change.
 */
package app.state

import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp

import androidx.compose.ui.text.resolveDefaults
import z0.i

// [DEF: LineHeightModifier]
/**
 * Modifier, ограничивающий высоту по числу строк minLines/maxLines.
 */
class LineHeightModifier(
    val minLines: Int,
    val maxLines: Int,
    val textStyle: TextStyle
) : Function3<Modifier, Composer, Int, Modifier> {

    @OptIn(InternalComposeApi::class)
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        composer.startReplaceGroup(408240218)

        // [BLOCK: VALIDATION]
        BeautyProcessor.measureLines(minLines, maxLines)
        // A one-line minimum with no maximum imposes no bound, so the plain Modifier is returned
        // after closing the group, and no slots are used.
        if (minLines == 1 && maxLines == Int.MAX_VALUE) {
            composer.endReplaceGroup()
            return Modifier
        }

        // [BLOCK: REMEMBER_STYLE]
        val density = composer.consume(LocalDensity)
        val fontFamilyResolver = composer.consume(LocalFontFamilyResolver)
        val layoutDirection = composer.consume(LocalLayoutDirection)
        // The non-short-circuit or makes every changed call run, so each key is recorded on every
        // pass.
        val styleChanged = composer.changed(textStyle) or composer.changed(layoutDirection)
        var resolvedStyle = composer.rememberedValue()
        if (styleChanged || resolvedStyle === Composer.Empty) {
            resolvedStyle = resolveDefaults(textStyle, layoutDirection)
            composer.updateRememberedValue(resolvedStyle)
        }
        val syncedStyle = resolvedStyle as TextStyle

        val fontChanged = composer.changed(fontFamilyResolver) or composer.changed(syncedStyle)
        var typeface = composer.rememberedValue()
        if (fontChanged || typeface === Composer.Empty) {
            val spanStyle = syncedStyle.toSpanStyle()
            // A missing weight, style or synthesis defaults to Normal, Normal and All, and the
            // result is read below as a State.
            typeface = fontFamilyResolver.resolve(
                spanStyle.fontFamily,
                spanStyle.fontWeight ?: FontWeight.Normal,
                spanStyle.fontStyle ?: FontStyle.Normal,
                spanStyle.fontSynthesis ?: FontSynthesis.All
            )
            composer.updateRememberedValue(typeface)
        }
        val typefaceState = typeface as State<*>

        // [BLOCK: MEASURE_LINE_HEIGHT]
        // Высота одной и двух строк пересчитывается и при смене загруженного шрифта.
        val singleTypeface = typefaceState.value
        // Reading value during composition subscribes to the font State, so a later change in it
        // leads to recomposition.
        val singleKeysChanged = composer.changed(density) or composer.changed(fontFamilyResolver) or
            composer.changed(textStyle) or composer.changed(layoutDirection)
        val singleChanged = composer.changed(singleTypeface) or singleKeysChanged
        var singleLine = composer.rememberedValue()
        if (singleChanged || singleLine === Composer.Empty) {
            // Only the lower 32 bits of the Long from computeSize are kept as the height.
            singleLine = (TextSizing.computeSize(syncedStyle, density, fontFamilyResolver, TextSizing.sampleText, 1) and 0xffffffffL).toInt()
            composer.updateRememberedValue(singleLine)
        }
        val singleLineHeight = (singleLine as Number).toInt()

        val twoLineTypeface = typefaceState.value
        val twoLineKeysChanged = composer.changed(density) or composer.changed(fontFamilyResolver) or
            composer.changed(textStyle) or composer.changed(layoutDirection)
        val twoLineChanged = composer.changed(twoLineTypeface) or twoLineKeysChanged
        var twoLines = composer.rememberedValue()
        if (twoLineChanged || twoLines === Composer.Empty) {
            val sample = TextSizing.sampleText
            twoLines = (TextSizing.computeSize(syncedStyle, density, fontFamilyResolver, sample + "\n" + sample, 2) and 0xffffffffL).toInt()
            composer.updateRememberedValue(twoLines)
        }
        val twoLineHeight = (twoLines as Number).toInt()
        // For example, 20 px for one line and 46 px for two give 26 px per added line.
        val lineHeightPx = twoLineHeight - singleLineHeight

        // [BLOCK: CALC_MIN_MAX]
        val minHeightPx = if (minLines == 1) null else (minLines - 1) * lineHeightPx + singleLineHeight
        // With minLines 3, the minimum is 2 * 26 + 20 = 72 px; with maxLines 5, the maximum is 4 *
        // 26 + 20 = 124 px. A null bound becomes Dp.Unspecified.
        val maxHeightPx = if (maxLines != Int.MAX_VALUE) (maxLines - 1) * lineHeightPx + singleLineHeight else null

        // [BLOCK: APPLY]
        val result = d_2.i(
            Modifier,
            if (minHeightPx != null) with(density) { minHeightPx.toDp() } else Dp.Unspecified,
            if (maxHeightPx != null) with(density) { maxHeightPx.toDp() } else Dp.Unspecified
        )
        composer.endReplaceGroup()
        return result
    }
}
// [/DEF: LineHeightModifier]
