/*
 * Turns a pending chat request into either a shown chat or a toast.
 */
package com.talvovia.app2.room

import androidx.compose.runtime.MutableState

internal suspend fun ChatRequestEffect(ui: RoomUi, vm: RoomViewModel, showChat: MutableState<Boolean>) {
    val wantChat = ui.wantChat
    if (wantChat) {
        // The flag is reset before the check, so one request is handled one time.
        ui.wantChat = false
        val can = vm.canChat()
        // A null reason gives an empty toast.
        if (can.first) showChat.value = true else vm.toast(can.second.orEmpty())
    }
}
