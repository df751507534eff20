/*
 * Sends a gift to userId, and on a confirmed send posts a gift note into the DM thread, appends it
 * locally, reloads the gift list, refreshes the session and shows a toast. Both send paths are
 * mapped to Basic so one result handles success, server refusal and failure.
 */
package app.ui2

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.api.ApiClient
import com.talvovia.app2.data.Basic
import com.talvovia.app2.data.DmMsg
import com.talvovia.app2.data.Gift
import com.talvovia.app2.data.GiftsResponse
import com.talvovia.app2.data.Session
import com.talvovia.app2.data.ThreadResponse

// Sends a gift, posts a gift note into the DM thread and refreshes the gift list
suspend fun SendGiftCoroutine(
    gift: Gift, userId: Int, count: Int, thread: ThreadResponse, ctx: Context,
    dmMessages: SnapshotStateList<DmMsg>, senderId: Int, giftsState: MutableState<GiftsResponse?>,
) {
    val result: Result<Basic> =
        if (gift.bag > 0) {
            // Gifts with bag above zero go through the bag-send action, which takes no count.
            ApiClient.fetchBasic("room.php?a=gift", "action" to "send_bag", "gift_id" to gift.id, "receiver_id" to userId, "room_id" to 0)
                .map { Basic(it.ok, it.error) }
        } else {
            ApiClient.sendGift(gift.id, userId, 0, count)
                .map { Basic(it.ok, it.error) }
        }
    // A reply with ok false is a server refusal, not a failure, so it is handled inside onSuccess.
    result.onSuccess { r ->
        if (!r.ok) {
            Toast.makeText(ctx, r.error ?: "Not sent", Toast.LENGTH_SHORT).show()
            // Returning here skips the note, the reloads and the success toast.
            return@onSuccess
        }
        // Record the send into the chat thread as a gift note.
        ApiClient.sendDmGiftNote(thread.thread_id, userId, gift.id, if (gift.bag > 0) 1 else count)
            .onSuccess { note ->
                val now = System.currentTimeMillis() / 1000
                // The note is appended locally with a timestamp in seconds, so the thread shows it
                // without a reload.
                dmMessages.add(DmMsg(note.msg_id, senderId, note.body, "gift", note.icon, now))
            }
        // The gift list and session refresh run even when posting the note fails.
        ApiClient.getGifts().onSuccess { giftsState.value = it }
        Session.refresh()
        Toast.makeText(ctx, "Gift sent", Toast.LENGTH_SHORT).show()
    }
    result.onFailure { Toast.makeText(ctx, it.message, Toast.LENGTH_SHORT).show() }
}
