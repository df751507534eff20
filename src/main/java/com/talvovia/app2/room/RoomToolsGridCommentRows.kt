@file:JvmName("RoomToolsGridKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

// The comment settings sheet's (CommentSheetThunk) tap rows as RoomCallActionDispatcher (kinds 2
// and 3) runs them.

/** "Font size of comments": the chat's text scale cycles 1.0 → 1.15 → 1.3 → 1.0. */
fun cycleChatScale(st: RoomUiState, vm: RoomViewModel): Any {
    vm.setChatScale(
        when (st.chatScale) {
            1f -> 1.15f
            1.15f -> 1.3f
            else -> 1f
        },
    )
    return Unit
}

/** "Who can comment": the room's chat mode moves on to the next of all → seated → followers → all. */
fun cycleChatMode(st: RoomUiState, vm: RoomViewModel): Any {
    val modes = listOf("all", "seated", "followers")
    vm.setPref("chat_mode", modes[(modes.indexOf(st.prefs.chat_mode) + 1) % modes.size])
    return Unit
}
