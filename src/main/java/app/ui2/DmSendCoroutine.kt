/*
 * Sends one direct message and updates local state from the result. run calls ApiClient.sendDm and
 * first clears the sending flag through setToggleState, whatever the outcome. On a successful call
 * whose response has ok set, it builds a DmMsg and appends it to the shared snapshot list, so the
 * UI shows it without a reload. A response without ok, or a failed call, shows a short toast
 * instead.
 */
package app.ui2

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.talvovia.app2.data.DmMsg
import com.talvovia.app2.data.ThreadResponse
import app.api.ApiClient

class DmSendCoroutine(
    private val thread: ThreadResponse,
    private val recipientId: Int,
    private val text: String,
    private val replyToId: Int?,
    private val messages: SnapshotStateList<DmMsg>,
    private val currentUserId: Int,
    private val lastMsg: DmMsg?,
    private val context: Context,
    private val sendingState: MutableState<Boolean>,
    private val threadState: MutableState<ThreadResponse?>
) {
    /**
     * Suspends for the network call, so it must run in a coroutine. It touches Compose state and
     * shows Toasts on success or failure.
     */
    suspend fun run() {

        ApiClient.sendDm(thread.thread_id, recipientId, text, replyToId)
            .also { sendingState.setToggleState(false) }
            .onSuccess { r ->
                if (r.ok) {
                    // The timestamp is local time in whole seconds. The three reply fields are
                    // copied from lastMsg rather than looked up by replyToId. The sender name is
                    // the thread peer's name only when lastMsg came from someone else, and
                    // otherwise it is null.
                    val msg = DmMsg(
                        r.msg_id,
                        currentUserId,
                        text,
                        "text",
                        null,
                        System.currentTimeMillis() / 1000,
                        replyToId,
                        lastMsg?.sender_id,
                        if (lastMsg != null && lastMsg.sender_id != currentUserId) threadState.value?.peer?.name.orEmpty() else null,
                        lastMsg?.type,
                        lastMsg?.body
                    )
                    // This is the only way the sent message enters the list, so an ok response is
                    // needed for it to appear.
                    messages.add(msg)
                } else Toast.makeText(context, r.error ?: "Could not send", Toast.LENGTH_SHORT).show()
            }
            .onFailure { Toast.makeText(context, it.message ?: "Could not send", Toast.LENGTH_SHORT).show() }
    }
}
