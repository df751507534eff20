/*
 * Composable slot content that draws one of two feed variants, chosen by kind. Kind 0 passes the
 * contributors of the FeedResponse in feedState, with onSelect, to ui.SelectableList. Any other
 * kind builds a remembered TextCallbackAction and a SlotContentLambda over feedState and hands
 * both to v0.z1_2.g.
 */
package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.talvovia.app2.data.FeedResponse

class FeedSection(
    val kind: Int,
    val onSelect: (String) -> Unit,
    val feedState: MutableState<*>
) : Function3<Any?, Any?, Any?, Unit> {

    final override fun invoke(`$this$item`: Any?, `$composer`: Any?, `$changed`: Any?) {
        val composer = `$composer` as Composer
        val changed = (`$changed` as Number).toInt()
        if (kind == 0) {
            // Content is skipped only when the changed bits masked with 0x11 equal 16 and the
            // composer reports skipping.
            if ((changed and 0x11) != 16 || !composer.skipping) {
                // The cast throws if feedState holds anything other than a FeedResponse, including
                // null.
                val data = feedState.value as FeedResponse
                ui.SelectableList(data.contributors, onSelect, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
        } else if ((changed and 0x11) != 16 || !composer.skipping) {
            composer.startReplaceableGroup(-276715571)
            val c1 = composer.changed(onSelect)
            var obj = composer.rememberedValue()
            // The callback is rebuilt only when onSelect changed or nothing is remembered yet, so
            // recompositions reuse one instance.
            if (c1 || obj === Composer.Empty) {
                obj = TextCallbackAction(2, onSelect, feedState)
                composer.updateRememberedValue(obj)
            }
            val action = obj as () -> Unit
            composer.endReplaceableGroup()
            v0.z1_2.g(action, null, false, null, null, null, h1.b_2.c(-1780499320, SlotContentLambda(16, feedState), composer), composer, 805306368, 510)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
