/*
 * Builds a message action menu as a Compose column: a centred row of six reaction emojis, a
 * divider, then Reply, Translate, Copy and Unsend entries chosen by message type, a feature flag
 * and canUnsend. Each tap builds a fresh action object from the constructor's shared state holders
 * and invokes it at once. The composable never changes that state directly; it only hands the
 * holders on to those action objects.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.UiAction
import com.talvovia.app2.data.DmMsg
import androidx.compose.runtime.snapshots.SnapshotStateList

class MessageBubbleContent(
    val msg: DmMsg,
    val context: android.content.Context,
    val canUnsend: Boolean,
    val viewModel: kotlinx.coroutines.CoroutineScope,
    val mode: Int,
    val callbacks: androidx.compose.runtime.snapshots.SnapshotStateMap<Int, List<com.talvovia.app2.data.DmReaction>>,
    val state: MutableState<DmMsg?>,
    val menuState: MutableState<DmMsg?>,
    val onTranslate: SnapshotStateList<Int>,
    val onUnsend: SnapshotStateList<DmMsg>,
) {
    @androidx.compose.runtime.Composable
    operator fun invoke() {
        Column(modifier = Modifier) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // The order of this list sets the left-to-right order of the reaction row; each
                // tap passes the tapped emoji string to Attribution along with msg, the scope, the
                // reaction map, mode and state.
                val emojis = listOf("❤️", "👍", "😂", "😮", "😢", "🔥")
                emojis.forEach { emoji ->
                    Text(
                        text = emoji,
                        fontSize = 26.sp,
                        modifier = Modifier
                            .clickable { Attribution(msg, emoji, viewModel, callbacks, mode, state).invoke() }
                            .padding(6.dp)
                    )
                }
            }
            HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
            // Reply is always shown, whatever the message type or canUnsend.
            Text(
                "Reply",
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { UiAction(11, msg, state, menuState).invoke() }
                    .padding(horizontal = 0.dp, vertical = 10.dp)
            )
            // Translate is offered only for text messages, and only while FeatureFlags reports translation
            // available; the check reruns on each recomposition.
            if (msg.type == "text" && features.FeatureFlags.translateEnabled()) {
                Text(
                    "Translate",
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { UiAction(onTranslate, msg, state, 12).invoke() }
                        .padding(vertical = 10.dp)
                )
            }
            // Copy shares the text-only condition with Translate but not the feature flag, so a
            // text message still shows Copy while Translate is hidden.
            if (msg.type == "text") {
                Text(
                    "Copy",
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { UiAction(context, msg, state, 13).invoke() }
                        .padding(vertical = 10.dp)
                )
            }
            // Unsend appears only when the caller passes canUnsend, because the menu does no
            // ownership check of its own, and it is drawn in the error colour.
            if (canUnsend) {
                Text(
                    "Unsend \u00b7 disappears for both of you",
                    color = AppColors.error,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { PermissionActionTask(viewModel, msg, onUnsend, state, 3).invoke() }
                        .padding(vertical = 10.dp)
                )
            }
        }
    }
}
