package app.ui2

import android.content.Context
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
 * One message of a DM thread (DmThreadScreen): the bubble (DmMessageBubble, tinted while [highlightId] is its
 * id after a tap on a reply quote), its long-press menu on [menuMessage] (the heart through ReactionAction
 * kind 0, the other reactions through DmMessageSendAction, Translate, and Unsend on my own messages) and the reactions under it: the others' from [reactions]
 * (ChatPollCoroutine's poll), mine from [hearts] once I double-tapped ("" = taken back), else from the poll.
 */
@Composable
internal fun DmThreadRow(
    m: DmMsg,
    myId: Int,
    peerId: Int,
    scope: CoroutineScope,
    context: Context,
    listState: LazyListState,
    messages: SnapshotStateList<DmMsg>,
    reactions: SnapshotStateMap<Int, List<DmReaction>>,
    hearts: SnapshotStateMap<Int, String>,
    menuMessage: MutableState<DmMsg?>,
    highlightId: MutableState<Int?>,
    viewerUrl: MutableState<String?>,
    translatedIds: SnapshotStateList<Int>,
    read: MutableIntState,
    delivered: MutableIntState,
    onOpenRoom: (Int) -> Unit,
    onOpenWallet: () -> Unit,
) {
    val mine = m.sender_id == myId
    val tint = animateColorAsState(if (highlightId.value == m.id) AppColors.Accent.copy(alpha = 0.18f) else Color.Transparent, label = "dmHighlight")
    Column(Modifier.fillMaxWidth()) {
        Box(Modifier.fillMaxWidth()) {
            DmMessageBubble(m, mine, tint, scope, peerId, menuMessage, hearts, listState, context, messages, highlightId,
                onOpenRoom, onOpenWallet, viewerUrl, translatedIds, read, delivered)
            DropdownMenu(expanded = menuMessage.value?.id == m.id, onDismissRequest = { menuMessage.value = null }) {
                DropdownMenuItem(text = { Text("\u2764\ufe0f React") }, onClick = {
                    menuMessage.value = null
                    hearts.remove(m.id)
                    ReactionAction(m, scope, reactions, myId).invoke()
                })
                // The other reactions of the first commit's emoji row (MessageBubbleContent's list): a tap sends
                // that emoji through DmMessageSendAction (SocialAction case 3, social.php?a=dm_react).
                Row(Modifier.padding(horizontal = 8.dp)) {
                    listOf("\uD83D\uDC4D", "\uD83D\uDE02", "\uD83D\uDE2E", "\uD83D\uDE22", "\uD83D\uDD25").forEach { emoji ->
                        Text(emoji, fontSize = 22.sp, modifier = Modifier.clickable {
                            menuMessage.value = null
                            hearts.remove(m.id)
                            DmMessageSendAction(m, emoji, scope, reactions, myId).invoke()
                        }.padding(6.dp))
                    }
                }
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
        val polled = reactions[m.id].orEmpty()
        val own = hearts[m.id] ?: polled.firstOrNull { it.uid == myId }?.emoji.orEmpty()
        val shown = polled.filter { it.uid != myId }.map { it.emoji } + listOfNotNull(own.ifEmpty { null })
        if (shown.isNotEmpty()) {
            Text(shown.joinToString(""), Modifier.align(if (mine) Alignment.End else Alignment.Start).padding(horizontal = 8.dp),
                style = MaterialTheme.typography.labelSmall)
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
