@file:JvmName("RoomToolsGridKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.MutableState

// The comment settings sheet's (CommentSheetContent) tap rows as RoomCallActionDispatcher (kinds 2
// and 3) and CommentSheetThunk (kinds 0 and 1) run them.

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

/**
 * "Save blocked words" (CommentSheetThunk kind 0): the room's blocked words become [wtext]; once the
 * server took them, [saved] (CommentSheetThunk kind 1) runs.
 */
fun saveBlockedWords(vm: RoomViewModel, wtext: MutableState<String>, words: MutableState<String?>, editWords: MutableState<Boolean>): Any {
    @Suppress("UNCHECKED_CAST")
    vm.setPref("blocked_words", wtext.value, CommentSheetThunk(vm, wtext, words, editWords, 1) as () -> Unit)
    return Unit
}

/** The blocked words were saved (CommentSheetThunk kind 1): the sheet keeps them, leaves editing and says so. */
fun blockedWordsSaved(vm: RoomViewModel, wtext: MutableState<String>, words: MutableState<String?>, editWords: MutableState<Boolean>): Any {
    words.value = wtext.value
    editWords.value = false
    vm.toast("Blocked words saved")
    return Unit
}
