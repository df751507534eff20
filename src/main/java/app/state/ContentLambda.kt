/*
 * Holds every argument of one BeautyProcessor.content call, so the same call can be repeated later
 * with a Composer and a changed value.
 */
package app.state

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle

import app.ui2.ComposeUtils

// [DEF: ContentLambda]
/**
 * Повторный вызов BeautyProcessor.content с сохранёнными параметрами.
 */
class ContentLambda(
    val text: AnnotatedString,
    val modifier: Modifier,
    val textStyle: TextStyle,
    val onTextLayout: ((TextLayoutResult) -> Unit)?,
    val overflow: Int,
    val softWrap: Boolean,
    val maxLines: Int,
    val minLines: Int,
    val extras: Map<String, Any?>,
    val changedFlags: Int,
    val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The changed argument is ignored. Bit 0 is set on the stored changedFlags before they pass
     * through ComposeUtils.updateChangedFlags, while defaultFlags go through unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) {
        BeautyProcessor.content(
            text, modifier, textStyle, onTextLayout, overflow, softWrap, maxLines, minLines, extras,
            composer, ComposeUtils.updateChangedFlags(changedFlags or 1),
            defaultFlags
        )
    }
}
// [/DEF: ContentLambda]
