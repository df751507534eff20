/*
 * Holds every argument of one BeautyProcessor.contentWithParams call, including the font resolver
 * and the placeholder callback, so the call can be replayed later with a Composer.
 */
package app.state

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

import app.ui2.ComposeUtils

// [DEF: ContentWithParamsLambda]
/**
 * Повторный вызов BeautyProcessor.contentWithParams с сохранёнными параметрами.
 */
class ContentWithParamsLambda(
    val modifier: Modifier,
    val text: AnnotatedString,
    val onTextLayout: ((TextLayoutResult) -> Unit)?,
    val useInlineContent: Boolean,
    val extras: Map<String, Any?>,
    val textStyle: TextStyle,
    val overflow: Int,
    val softWrap: Boolean,
    val maxLines: Int,
    val minLines: Int,
    val fontFamilyResolver: FontFamily.Resolver,
    val onPlaceholderLayout: Function1<Any?, Unit>?,
    val changedFlags: Int,
    val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The changed argument is ignored. Bit 0 is set on the stored changedFlags before
     * ComposeUtils.updateChangedFlags, so stored flags of 4 go in as 5. Unlike in ContentLambda,
     * defaultFlags also pass through updateChangedFlags, without that bit.
     */
    override fun invoke(composer: Composer, changed: Int) {
        BeautyProcessor.contentWithParams(
            modifier, text, onTextLayout, useInlineContent, extras, textStyle, overflow, softWrap, maxLines, minLines,
            fontFamilyResolver, onPlaceholderLayout, composer, ComposeUtils.updateChangedFlags(changedFlags or 1),
            ComposeUtils.updateChangedFlags(defaultFlags)
        )
    }
}
// [/DEF: ContentWithParamsLambda]
