// Stands for androidx.compose.foundation.text.BasicText(AnnotatedString, ...) as its compiled restart
// lambda (app.state.ContentLambda) calls it: with an explicit composer, $changed and $default
// (bits in BasicText's parameter order: 1 modifier, 2 style, 3 onTextLayout, 4 overflow, 5 softWrap,
// 6 maxLines, 7 minLines, 8 inlineContent). The overflow arrives as TextOverflow's int value.
// contentWithParams stands for BasicText's inner LayoutWithLinksAndInlineContent as its restart lambda
// (app.state.ContentWithParamsLambda) calls it; it lays the text out through the public BasicText with the
// given font resolver ($default bit 4 = inlineContent). The translation-substitution callback
// (onShowTranslation) has no public entry: the public BasicText keeps its own.
// measureLines stands for BasicText's validateMinMaxLines (heightInLines, app.state.LineHeightModifier, calls it).
package app.state

import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

object BeautyProcessor {
    /** BasicText's check of its line limits: both positive and minLines <= maxLines. */
    @JvmStatic
    fun measureLines(minLines: Int, maxLines: Int) {
        require(minLines > 0 && maxLines > 0) { "both minLines $minLines and maxLines $maxLines must be greater than zero" }
        require(minLines <= maxLines) { "minLines $minLines must be less than or equal to maxLines $maxLines" }
    }

    @JvmStatic
    fun content(
        text: AnnotatedString, modifier: Modifier?, style: TextStyle?, onTextLayout: ((TextLayoutResult) -> Unit)?,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, inlineContent: Map<String, Any?>?,
        composer: Composer, changed: Int, default: Int,
    ) {
        fun d(bit: Int) = default and (1 shl bit) != 0
        val m = if (d(1) || modifier == null) Modifier else modifier
        val s = if (d(2) || style == null) TextStyle.Default else style
        val layout = if (d(3)) null else onTextLayout
        val o = when {
            d(4) -> TextOverflow.Clip
            overflow == 2 -> TextOverflow.Ellipsis
            overflow == 3 -> TextOverflow.Visible
            else -> TextOverflow.Clip
        }
        val wrap = if (d(5)) true else softWrap
        val max = if (d(6)) Int.MAX_VALUE else maxLines
        val min = if (d(7)) 1 else minLines
        @Suppress("UNCHECKED_CAST")
        val inline = if (d(8) || inlineContent == null) emptyMap() else inlineContent as Map<String, InlineTextContent>
        val body: @Composable () -> Unit = { BasicText(text, m, s, layout, o, wrap, max, min, inline) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    @JvmStatic
    fun contentWithParams(
        modifier: Modifier, text: AnnotatedString, onTextLayout: ((TextLayoutResult) -> Unit)?, hasInlineContent: Boolean,
        inlineContent: Map<String, Any?>?, style: TextStyle, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        fontFamilyResolver: FontFamily.Resolver, onShowTranslation: Function1<Any?, Unit>?,
        composer: Composer, changed: Int, default: Int,
    ) {
        val o = when (overflow) {
            2 -> TextOverflow.Ellipsis
            3 -> TextOverflow.Visible
            else -> TextOverflow.Clip
        }
        @Suppress("UNCHECKED_CAST")
        val inline = if (!hasInlineContent || default and (1 shl 4) != 0 || inlineContent == null) emptyMap()
            else inlineContent as Map<String, InlineTextContent>
        val body: @Composable () -> Unit = {
            CompositionLocalProvider(LocalFontFamilyResolver provides fontFamilyResolver) {
                BasicText(text, modifier, style, onTextLayout, o, softWrap, maxLines, minLines, inline)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
