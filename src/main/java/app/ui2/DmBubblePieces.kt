package app.ui2

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.api.ApiClient
import app.flow.SocialAction
import com.talvovia.app2.data.DmMsg
import com.talvovia.app2.data.DmReaction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The actions of a DM bubble (DmMessageBubble): the double-tap heart, the call invitation's Accept /
// Decline (social.php?a=call, by the call's room), and the emoji-only check that draws such messages large.

/** True when [text] holds emoji (and spaces) only: no letter, digit or punctuation. */
fun isEmojiOnly(text: String): Boolean {
    val t = text.trim()
    if (t.isEmpty()) return false
    var i = 0
    while (i < t.length) {
        val cp = t.codePointAt(i)
        val emoji = Character.isWhitespace(cp) || cp == 0x200D || cp in 0xFE00..0xFE0F ||
            cp in 0x1F000..0x1FAFF || cp in 0x2600..0x27BF || cp in 0x2300..0x23FF ||
            cp in 0x1F1E6..0x1F1FF || cp in 0xE0020..0xE007F || cp == 0x2B50 || cp == 0x2764
        if (!emoji) return false
        i += Character.charCount(cp)
    }
    return true
}

/**
 * Double tap on a message: toggles my ([userId]'s) heart on it through SocialAction case 3 (social.php?a=dm_react),
 * which puts my reaction into [reactions], the message's reaction list by message id (MessageItemContent's chips).
 */
suspend fun sendHeartReaction(userId: Int, message: DmMsg, reactions: SnapshotStateMap<Int, List<DmReaction>>) {
    SocialAction(message, "\u2764\ufe0f", reactions, userId).invoke(null)
}

/**
 * Accepts the peer's call: [callId] is the call's room (the invitation's body); a call still
 * ringing (social.php?a=call "status") is answered by entering that room through [onJoinRoom].
 */
fun acceptCall(scope: CoroutineScope, callId: Int, onJoinRoom: (Int) -> Unit, context: Context) {
    // ReactionAction kind 1 launches RoomActionJob kind 1 (the status check, then the join).
    ReactionAction(scope, callId, onJoinRoom, context).invoke()
}

/** Declines the peer's call in room [callId] (social.php?a=call "decline": IntCallbackAction kind 0 launches RoomActionCoroutine kind 2). */
fun declineCall(scope: CoroutineScope, callId: Int) {
    IntCallbackAction(callId, 0, scope).invoke()
}
