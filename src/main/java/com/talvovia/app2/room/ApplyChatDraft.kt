package com.talvovia.app2.room

/* عند وجود مسودة دردشة: تُنقل إلى الواجهة ويُطلب فتح الدردشة ثم تُمسح المسودة */
internal fun applyChatDraft(st: androidx.compose.runtime.State<RoomUiState>, ui: RoomUi, model: RoomViewModel) {
    val draft = st.value.chatDraft
    // Cleared after copying so the draft is applied only once.
    if (draft != null) { ui.tag = draft; ui.wantChat = true; model.clearDraft() }
}
