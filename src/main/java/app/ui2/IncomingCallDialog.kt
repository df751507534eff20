package app.ui2

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavHostController
import app.ui.ComposableBlock
import app.ui.ContentSlot
import app.ui.PanelContent
import com.talvovia.app2.data.IncomingCall
import kotlinx.coroutines.CoroutineScope

/**
 * The call ringing for me ([call] holds the IncomingCall BadgeCallObserver polls from
 * social.php?a=call "incoming"): the caller (ContentSlot kind 0), Accept (PanelContent kind 0:
 * ActionCallback kind 0 closes the dialog and opens the call's room in [navController]), Decline
 * (ComposableBlock variant 1: ScreenTask kind 1 closes the dialog and declines the call,
 * social.php?a=call "decline").
 */
@Composable
fun IncomingCallDialog(call: MutableState<Any?>, scope: CoroutineScope, navController: NavHostController) {
    val ringing = call.value as? IncomingCall ?: return
    val roomId = if (ringing.room_id > 0) ringing.room_id else ringing.id
    AlertDialog(
        onDismissRequest = {},
        title = { Text("Incoming call") },
        text = { ContentSlot(ringing, 0)() },
        confirmButton = { Compose(PanelContent(roomId, navController, scope, call)) },
        dismissButton = { Compose(ComposableBlock(scope, roomId, 1, call)) },
    )
}

/** A first-commit content class (a Function2 of Composer and changed flags) run in this composition. */
@Composable
private fun Compose(content: Function2<*, *, *>) {
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(currentComposer, 0)
}
