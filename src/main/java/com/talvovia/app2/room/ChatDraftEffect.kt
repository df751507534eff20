/*
 * Moves a pending chat draft into ui.tag, flags a chat request, then clears the draft.
 */
package com.talvovia.app2.room

internal suspend fun ChatDraftEffect(st: RoomUiState, ui: RoomUi, vm: RoomViewModel) {
    val chatDraft = st.chatDraft
    if (chatDraft != null) {
        ui.tag = chatDraft
        ui.wantChat = true
        vm.clearDraft()
    }
}
