package app.ui2

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import coil.compose.AsyncImage
import com.talvovia.app2.data.DmMsg
import com.talvovia.app2.data.DmReaction
import kotlinx.coroutines.CoroutineScope

/**
 * The long-press menu of a DM thread (DmThreadScreen), open while [menuMessage] holds the message a bubble's long
 * press put there (DmMessageBubble). Its content is MessageBubbleContent: the reactions (SocialAction case 3, which
 * puts my reaction into [reactions], the chips under the bubble MessageItemContent draws), Reply (the message
 * becomes [replyTo], quoted over the field), Translate, Copy, and Unsend on my own messages.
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
    val context = LocalContext.current
    DropdownMenu(expanded = m != null, onDismissRequest = { menuMessage.value = null }) {
        if (m != null) {
            val mine = m.sender_id == myId
            // The first commit's menu content: the emoji row (Attribution case 1: SocialAction case 3 puts my
            // reaction into [reactions]), Reply (UiAction 11), Translate (12), Copy (13) and, on my own
            // messages, Unsend (PermissionActionTask kind 3: DmMessageJob 28). Each item closes the menu.
            MessageBubbleContent(m, context, mine, scope, myId, reactions, menuMessage, replyTo, translatedIds, messages)()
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
