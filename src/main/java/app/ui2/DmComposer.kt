@file:JvmName("AppComponentsKt")
@file:JvmMultifileClass

package app.ui2

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.api.ApiClient
import com.talvovia.app2.data.DmMsg
import com.talvovia.app2.data.Session
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sends what is typed in a DM thread (social.php?a=dm_send to [peerId] in thread [threadId]), from
 * the send button (RefreshAction) or the keyboard's send action (KeyboardActionHandler2). Nothing
 * happens while [sending] or for blank text. The field empties at once; the sent message joins
 * [messages]. A refusal or failure puts the text back, raises [failed] and shows why; [failed]
 * drops again on the next success, when [sent] is raised.
 */
fun sendDmMessage(
    scope: CoroutineScope,
    text: MutableState<String>,
    sending: MutableState<Boolean>,
    failed: MutableState<Boolean>,
    sent: MutableState<Boolean>,
    peerId: Int,
    messages: SnapshotStateList<DmMsg>,
    threadId: Int,
    context: Context,
) {
    val body = text.value.trim()
    if (body.isEmpty() || sending.value) return
    text.value = ""
    sending.value = true
    scope.launch {
        val result = ApiClient.sendDm(threadId, peerId, body, null)
        sending.value = false
        val reply = result.getOrNull()
        if (reply != null && reply.ok) {
            messages.add(DmMsg(reply.msg_id, Session.me.value?.id ?: 0, body, "text", null, System.currentTimeMillis() / 1000))
            failed.value = false
            sent.value = true
        } else {
            if (text.value.isEmpty()) text.value = body
            failed.value = true
            Toast.makeText(context, reply?.error ?: result.exceptionOrNull()?.message ?: "Could not send", Toast.LENGTH_SHORT).show()
        }
    }
}
