package app.ui2

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.ButtonContent
import app.ui.ContentSlot
import com.talvovia.app2.data.IncomingCall
import com.talvovia.app2.room.v2.ScreenTask
import kotlinx.coroutines.CoroutineScope

/**
 * The call ringing for me ([call] holds the IncomingCall BadgeCallObserver polls from
 * social.php?a=call "incoming"): the caller (ContentSlot kind 0), Accept enters the call's room
 * through [onJoinRoom] (the room entry answers the call), Decline closes the dialog and declines it
 * (ScreenTask kind 1: social.php?a=call "decline"). Either closes the dialog.
 */
@Composable
fun IncomingCallDialog(call: MutableState<Any?>, scope: CoroutineScope, onJoinRoom: (Int) -> Unit) {
    val ringing = call.value as? IncomingCall ?: return
    val roomId = if (ringing.room_id > 0) ringing.room_id else ringing.id
    AlertDialog(
        onDismissRequest = {},
        title = { Text("Incoming call") },
        text = { ContentSlot(ringing, 0)() },
        confirmButton = {
            Button(onClick = { call.value = null; onJoinRoom(roomId) }) { with(ButtonContent.acceptButton) { invoke() } }
        },
        dismissButton = {
            TextButton(onClick = ScreenTask(scope, roomId, call, 1) as () -> Unit) { with(ButtonContent.declineButton) { invoke() } }
        },
    )
}
