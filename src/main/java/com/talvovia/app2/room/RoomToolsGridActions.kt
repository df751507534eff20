@file:JvmName("RoomToolsGridKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.MutableState

/**
 * The YouTube sheet's "Play for everyone": the video id in what was pasted ([url]: a bare id or a
 * link, see idOf) starts for the whole room with the trimmed input (at most 80 characters) as its
 * title, and [onDismiss] closes the sheet. Without an id nothing starts.
 */
fun onPlayClick(vm: RoomViewModel, onDismiss: () -> Any?, url: MutableState<String>): Any {
    val id = idOf(url.value) ?: return Unit
    vm.ytStart(id, url.value.trim().take(80))
    onDismiss()
    return Unit
}
