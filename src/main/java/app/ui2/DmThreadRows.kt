package app.ui2

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.api.ApiClient
import coil.compose.AsyncImage
import com.talvovia.app2.data.DmMsg
import com.talvovia.app2.data.DmReaction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The long-press menu of a DM thread (DmThreadScreen), open while [menuMessage] holds the message a bubble's long
 * press put there (DmMessageBubble): the heart through ReactionAction kind 0, the other reactions through
 * DmMessageSendAction (both SocialAction case 3, which puts my reaction into [reactions], the chips under the bubble
 * MessageItemContent draws), Reply (the message becomes [replyTo], quoted over the field), Translate, and Unsend on my own messages.
 */
@Composable
internal fun DmMessageMenu(
    menuMessage: MutableState<DmMsg?>,
    myId: Int,
    scope: CoroutineScope,
    messages: SnapshotStateList<DmMsg>,
    reactions: SnapshotStateMap<Int, List<DmReaction>>,
    translatedIds: SnapshotStateList<Int>,
    replyTo: MutableState<DmMsg?>,
) {
    val m = menuMessage.value
    DropdownMenu(expanded = m != null, onDismissRequest = { menuMessage.value = null }) {
        if (m != null) {
            val mine = m.sender_id == myId
            DropdownMenuItem(text = { Text("\u2764\ufe0f React") }, onClick = {
                menuMessage.value = null
                ReactionAction(m, scope, reactions, myId).invoke()
            })
            // The other reactions of the first commit's emoji row (MessageBubbleContent's list): a tap sends
            // that emoji through DmMessageSendAction (SocialAction case 3, social.php?a=dm_react).
            Row(Modifier.padding(horizontal = 8.dp)) {
                listOf("\uD83D\uDC4D", "\uD83D\uDE02", "\uD83D\uDE2E", "\uD83D\uDE22", "\uD83D\uDD25").forEach { emoji ->
                    Text(emoji, fontSize = 22.sp, modifier = Modifier.clickable {
                        menuMessage.value = null
                        DmMessageSendAction(m, emoji, scope, reactions, myId).invoke()
                    }.padding(6.dp))
                }
            }
            if (m.type != "call") DropdownMenuItem(text = { Text("Reply") }, onClick = {
                menuMessage.value = null
                replyTo.value = m
            })
            if (m.id !in translatedIds) DropdownMenuItem(text = { Text("Translate") }, onClick = {
                menuMessage.value = null
                translatedIds.add(m.id)
            })
            if (mine) DropdownMenuItem(text = { Text("Unsend") }, onClick = {
                menuMessage.value = null
                scope.launch { ApiClient.unsendDm(m.id).onSuccess { if (it.ok) messages.removeAll { x -> x.id == m.id } } }
            })
        }
    }
}

/** The full-size photo a bubble's image put into [viewerUrl]; a tap or back closes it. */
@Composable
internal fun DmPhotoViewer(viewerUrl: MutableState<String?>) {
    val url = viewerUrl.value ?: return
    Dialog(onDismissRequest = { viewerUrl.value = null }) {
        AsyncImage(model = url, contentDescription = "Photo", modifier = Modifier.fillMaxWidth().clickable { viewerUrl.value = null })
    }
}

/**
 * "View wallet" under a wallet-action message: the thread's route passes no wallet callback, so the app's
 * navigator (MainActivity's) opens route "wallet".
 */
internal tailrec fun openWallet(context: Context) {
    when (context) {
        is com.talvovia.app2.MainActivity -> context.navigator?.navigate("wallet")
        is android.content.ContextWrapper -> openWallet(context.baseContext)
        else -> Unit
    }
}
