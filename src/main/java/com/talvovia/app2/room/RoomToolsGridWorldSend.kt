@file:JvmName("RoomToolsGridKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.MutableState
import app.api.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The world message sheet's "Send to every room" (RoomSheetAction2 kind 0), as WorldMessageSheet's
 * button: [busy] while the request runs, the server's answer as a toast, the sheet closes on ok.
 */
fun sendWorldMessage(scope: CoroutineScope, busy: MutableState<Boolean>, text: MutableState<String>, vm: RoomViewModel, onDismiss: () -> Unit): Any {
    busy.value = true
    scope.launch {
        ApiClient.fetchVip("world_send", "body" to text.value)
            .onSuccess { status ->
                busy.value = false
                vm.toast(if (status.ok) "World message sent" else status.error ?: "Not sent")
                if (status.ok) onDismiss()
            }
            .onFailure {
                busy.value = false
                vm.toast(it.message ?: "")
            }
    }
    return Unit
}
