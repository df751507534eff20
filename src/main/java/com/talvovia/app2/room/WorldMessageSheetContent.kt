/*
 * Shows a bottom sheet that sends a world message to the server. Edits to the field go through
 * RoomCallbackFunction together with textState. The send button launches a coroutine that calls
 * ApiClient.fetchVip with action "world_send" and the text as "body". The busy flag is raised on
 * tap and lowered in both result branches, and the sheet closes only when the server reports ok.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.api.ApiClient
import kotlinx.coroutines.launch

// The world message: a banner in every live room, a VIP privilege with a daily quota. The sheet
// sends the text and shows the server's answer as a toast.
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WorldMessageSheet(vm: RoomViewModel, onDismiss: () -> Unit) {
    // The state object itself is kept, not just the delegated text, because RoomCallbackFunction
    // needs it to write edits back.
    val textState = remember { mutableStateOf("") }
    var text by textState
    var busy by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.padding(bottom = 24.dp)) {
            SheetTitle("World message", "A banner in every live room \u00b7 VIP privilege \u00b7 daily quota")
            DarkField(text, RoomCallbackFunction(13, textState) as (String) -> Unit, "Say it to the whole of Chatterbox (80 characters)")
            LimeButton(
                if (busy) "Sending\u2026" else "Send to every room",
                text.isNotBlank() && !busy,
            ) {
                // Raised before launching so the button's enabled check fails on the next
                // recomposition, which blocks a second send while the request runs.
                busy = true
                scope.launch {
                    ApiClient.fetchVip("world_send", "body" to text)
                        .onSuccess { status ->
                            busy = false
                            // A refusal with no error text, for example ok false and error null,
                            // toasts "Not sent".
                            vm.toast(if (status.ok) "World message sent" else status.error ?: "Not sent")
                            if (status.ok) onDismiss()
                        }
                        .onFailure {
                            busy = false
                            vm.toast(it.message ?: "")
                        }
                }
            }
        }
    }
}

/** The world message's field (RoomCallbackFunction kind 13): the text becomes [w], cut to 80 characters. */
fun setWorldText(w: String, text: MutableState<String>): Any {
    // An 81-character paste keeps its first 80 characters, and shorter text is stored unchanged.
    // The Unit return satisfies the Any result type.
    text.value = w.take(80)
    return Unit
}
