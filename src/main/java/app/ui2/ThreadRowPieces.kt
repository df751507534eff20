package app.ui2

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.api.ApiClient
import com.talvovia.app2.data.DmThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One inbox row (ThreadListItemContent puts it in a swipe box): the peer, the last message and its
 * time, the unread count. A tap opens the thread ([onSelect] gets the peer's id); a long press opens
 * the thread's menu ([expandedMenuId] holds the thread whose menu is open): pin, mute, archive,
 * delete (social.php?a=dm_thread_act), then the inbox reloads ([isRefreshing]). In the requests
 * folder the row offers Accept (social.php?a=dm_accept). A swipe to the start puts the thread into
 * [selected] (the inbox asks before deleting it).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ThreadRow(
    thread: DmThread,
    onSelect: (Int) -> Unit,
    selected: MutableState<DmThread?>,
    scope: CoroutineScope,
    context: Context,
    isRefreshing: MutableState<Boolean>,
    currentFolder: MutableState<String>,
    expandedMenuId: MutableState<Int?>,
) {
    val name = thread.peer.name.ifBlank { thread.peer.username }
    Box {
        Row(
            Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface)
                .combinedClickable(onClick = { onSelect(thread.peer.id) }, onLongClick = { expandedMenuId.value = thread.thread_id })
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            WalletScreens.showAvatar(thread.peer.avatar, name, 48.dp, if (thread.online) AppColors.Green else null)
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                Text((if (thread.pinned) "📌 " else "") + name + (if (thread.muted) " 🔕" else ""), fontWeight = if (thread.unread > 0) FontWeight.Bold else FontWeight.SemiBold)
                Text(thread.last, color = AppColors.secondaryText, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall)
            }
            Column(horizontalAlignment = Alignment.End) {
                Text(timeAgo(thread.at), color = AppColors.secondaryText, style = MaterialTheme.typography.labelSmall)
                if (thread.unread > 0) Text("${thread.unread}", color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Bold)
            }
            if (currentFolder.value == "requests") {
                // The first commit's b0.k2_2 kind 6 (social.php?a=dm_accept): "Accepted", then this tab's inbox reloads
                // (WalletScreens.launchCollection) into [reply], which asks the inbox to show it ([isRefreshing]).
                val reply = remember { mutableStateOf<Any?>(null) }
                val replyError = remember { mutableStateOf<Any?>(null) }
                LaunchedEffect(reply.value) { if (reply.value != null) isRefreshing.value = true }
                TextButton(onClick = { scope.launch { b0.k2_2(thread, context, scope, currentFolder, reply, replyError, 6).invoke(this) } }) { Text("Accept") }
            }
        }
        DropdownMenu(expanded = expandedMenuId.value == thread.thread_id, onDismissRequest = { expandedMenuId.value = null }) {
            val acts = listOf(
                (if (thread.pinned) "unpin" else "pin") to (if (thread.pinned) "Unpin" else "Pin"),
                (if (thread.muted) "unmute" else "mute") to (if (thread.muted) "Unmute" else "Mute for 8 hours"),
                (if (thread.archived) "unarchive" else "archive") to (if (thread.archived) "Unarchive" else "Archive"),
                "delete" to "Delete chat",
            )
            acts.forEach { (act, label) ->
                DropdownMenuItem(text = { Text(label) }, onClick = {
                    expandedMenuId.value = null
                    threadAct(scope, context, thread, act, isRefreshing)
                })
            }
        }
    }
}

/** Runs one thread action (social.php?a=dm_thread_act; "mute" lasts 8 hours), then asks the inbox to reload. */
fun threadAct(scope: CoroutineScope, context: Context, thread: DmThread, act: String, isRefreshing: MutableState<Boolean>) {
    // On the main thread: a refusal ends in a toast.
    scope.launch(Dispatchers.Main) {
        ApiClient.setThreadAct(thread.thread_id, act, if (act == "mute") 8 else 0)
            .onSuccess { r ->
                if (r.ok) isRefreshing.value = true
                else Toast.makeText(context, r.error ?: "Failed", Toast.LENGTH_SHORT).show()
            }
            .onFailure { Toast.makeText(context, it.message ?: "Failed", Toast.LENGTH_SHORT).show() }
    }
}
