/*
 * Polls one direct-message thread in an endless loop and mirrors each result into Compose state
 * owned by the caller. Each pass, while the lifecycle is at least RESUMED, it appends new
 * messages, drops removed ones and copies peer presence and read/delivered markers. It then
 * refreshes all reactions when needed and checks a pending call room. messageCount and
 * lastPollTime carry the reaction throttle between passes, and roomIdState both starts and stops
 * the call check. run must be called from a coroutine, and after its first step it returns only if
 * that coroutine is cancelled.
 */
package app.ui2

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.api.ApiClient
import com.talvovia.app2.data.DmMsg
import com.talvovia.app2.data.DmReaction
import com.talvovia.app2.data.QxSound
import com.talvovia.app2.data.ThreadResponse
import kotlinx.coroutines.delay

/**
 * Every state holder is supplied by the caller and written only from run, so the UI reads whatever
 * the last completed pass stored.
 */
class ChatPollCoroutine(
    private val thread:          ThreadResponse?,
    private val lifecycleOwner:  LifecycleOwner,
    private val messages:        SnapshotStateList<DmMsg>,
    private val myUserId:        Int,
    private val peerOnline:      MutableState<Boolean?>,
    private val peerRead:        MutableIntState,
    private val peerDelivered:   MutableIntState,
    private val messageCount:    MutableState<Int>,
    private val lastPollTime:    MutableState<Long>,
    private val reactionsByMsg:  SnapshotStateMap<Int, List<DmReaction>>,
    private val roomIdState:     MutableState<Int?>,
    private val onAccepted:      (Int) -> Unit,
    private val context:         Context,
    private val statusState:     MutableState<String>,
) {
    /**
     * Each pass ends with a 3 s delay, and that delay is also where cancellation ends the loop.
     */
    suspend fun run() {
        // A null thread or a null thread_id ends run before any request is made.
        val tid = thread?.thread_id ?: return
        while (true) {
            // Skip polling while the lifecycle is below RESUMED and check again after 10 s.
            if (!lifecycleOwner.lifecycle.currentState
                    .isAtLeast(Lifecycle.State.RESUMED)) {
                delay(10_000); continue
            }
            // The cursor is the id of the last list element, not the largest id, and an empty list
            // sends 0.
            val lastId = messages.lastOrNull()?.id ?: 0
            // A failed poll gives null here, so merging and peer updates are skipped, but the
            // reaction and call checks below still run.
            ApiClient.pollDm(tid, lastId).getOrNull()?.let { upd ->
                // Append new messages (skip duplicates)
                upd.messages.forEach { m ->
                    if (messages.none { it.id == m.id }) {
                        // Play chime for incoming messages (not our own)
                        if (m.sender_id != myUserId) QxSound.notifyChime()
                        // Each server message becomes a DmMsg, and a missing msg_type is stored as
                        // "text".
                        messages.add(DmMsg(
                            id               = m.id,
                            sender_id        = m.sender_id,
                            body             = m.body,
                            type             = m.msg_type ?: "text",
                            media            = m.media_url?.takeIf { it.isNotBlank() }?.let {
                                        // Blank or null media becomes null. Gift media is resolved
                                        // by WalletScreens.resolveUrl, action media is kept as
                                        // given, and any other type is appended after
                                        // "/uploads/dm/" to the part of the base URL before
                                        // "/api/".
                                        when (m.msg_type) {
                                            "gift"   -> WalletScreens.resolveUrl(it)
                                            "action" -> it
                                            else     -> "https://chat.example/api/mobile/v1/"
                                                .substringBefore("/api/") + "/uploads/dm/" + it
                                        }
                                    },
                            at               = runCatching {
                                // The timestamp is read in the device's default time zone and
                                // stored in epoch seconds, for example 2 500 ms becomes 2. A text
                                // that can't be parsed gives null instead of throwing.
                                java.text.SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm:ss", java.util.Locale.US
                                ).parse(m.created_at)?.time?.div(1000)
                            }.getOrNull(),
                            reply_to_id      = m.reply_to_id,
                            reply_sender_id  = m.reply_sender_id,
                            reply_name       = m.reply_name,
                            reply_type       = m.reply_type,
                            reply_snippet    = m.reply_snippet,
                            call_status      = m.call_status,
                        ))
                    }
                }

                // Drop messages the server reports as removed
                if (upd.removed_ids.isNotEmpty()) {
                    // Removal runs after the appends, so a message that is both returned and
                    // removed in the same update does not stay in the list.
                    messages.removeAll { it.id in upd.removed_ids }
                }

                // Update peer status
                peerOnline.value = upd.peer_online
                // The peer read and delivered values are overwritten on every successful poll, not
                // kept at their maximum.
                peerRead.intValue = upd.peer_read
                peerDelivered.intValue = upd.peer_deliv
            }

            // Re-fetch all reactions when the message count changed or 15 s have passed
            val countChanged = messages.size != messageCount.value
            // For example, a last refresh at 100 000 ms and a current time of 115 001 ms differ by
            // 15 001, which triggers a refresh.
            val timerExpired = System.currentTimeMillis() - lastPollTime.value > 15_000
            if (countChanged || timerExpired) {
                // The count and the time are recorded before the request, so a failed fetch is
                // retried only after another 15 s or after a change in the count.
                messageCount.value = messages.size
                lastPollTime.value = System.currentTimeMillis()
                ApiClient.getDmReactions(tid).getOrNull()?.let { r ->
                    reactionsByMsg.clear()
                    // Reactions are grouped by message: two reactions on message 7 and one on
                    // message 9 give the entries 7 → two and 9 → one.
                    r.reactions.groupBy { it.msg_id }.forEach { (msgId, list) ->
                        reactionsByMsg[msgId] = list
                    }
                }
            }
            // Poll room status for call acceptance
            roomIdState.value?.let { rid ->
                ApiClient.callAction("status", "room_id" to rid).getOrNull()?.let { st ->
                    statusState.value = st.status ?: ""
                    // Clearing the room id before onAccepted stops later passes from checking this
                    // room again. Any other status keeps the check running, and a null status is
                    // shown as "".
                    if (st.status == "accepted") {
                        roomIdState.value = null
                        onAccepted(rid)
                    } else if (st.status == "declined" || st.status == "ended") {
                        roomIdState.value = null
                        // Declined and ended both stop the check, and only the toast text differs
                        // between them.
                        Toast.makeText(context,
                            if (st.status == "declined") "Call declined" else "Call ended",
                            Toast.LENGTH_SHORT).show()
                    }
                }
            }
            // With a 3 s cycle, a reaction refresh driven only by the timer happens about every
            // sixth pass.
            delay(3_000)
        }
    }
}
