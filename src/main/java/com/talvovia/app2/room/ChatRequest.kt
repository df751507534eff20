package com.talvovia.app2.room

import androidx.compose.runtime.MutableState

/* معالجة طلب إظهار الدردشة: يُصفَّر الطلب ثم تُفتح الدردشة إن سُمح بها وإلا يُعرض السبب */
internal fun handleChatRequest(ui: RoomUi, vm: RoomViewModel, showChat: MutableState<Boolean>) {
    if (ui.wantChat) {
        // Reset before checking so a denied request is not retried on each call.
        ui.wantChat = false
        val (ok, reason) = vm.canChat()
        if (ok) showChat.value = true else vm.toast(reason ?: "")
    }
}
