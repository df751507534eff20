/*
 * Two click handlers for direct messages. One scrolls to the message being replied to, and the
 * other runs a thread action in a coroutine.
 */
package app.ui2

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.actions.performThreadAction
import com.talvovia.app2.data.DmMsg
import com.talvovia.app2.data.DmThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ReplyScrollAction(
    private val messages: SnapshotStateList<DmMsg>,
    private val message: DmMsg,
    private val scrollCoroutineScope: CoroutineScope,
    private val context: Context,
    private val replyTarget: MutableState<Int?>,
    private val listState: LazyListState
) : Function0<Unit> {
    override operator fun invoke() {
        // indexOfFirst returns -1 when no loaded message has an id equal to reply_to_id, and the
        // else branch then shows the toast.
        val idx = messages.indexOfFirst { item -> item.id == message.reply_to_id }
        if (idx >= 0) {
            replyTarget.value = message.reply_to_id!!
            // The position in messages is passed straight to the list state as the item index, so
            // the list must show the messages in the same order. The scroll animates in the given
            // scope.
            scrollCoroutineScope.launch { listState.animateScrollToItem(index = idx) }
        } else {
            Toast.makeText(context, "Original message is older than this view", Toast.LENGTH_SHORT).show()
        }
    }
}

class ThreadLaunchAction(
    private val scope: CoroutineScope,
    private val thread: DmThread,
    private val context: Context,
    private val replyTarget: MutableState<Int?>,
    private val threadsState: MutableState<List<DmThread>>,
    private val loadingState: MutableState<Boolean>
) : Function0<Unit> {
    override
    operator fun invoke() {
        // The same scope launches the coroutine and is also handed on to performThreadAction.
        scope.launch {
            performThreadAction(thread, context, scope, replyTarget, threadsState, loadingState)
        }
    }
}
