@file:JvmName("RoomToolsGridKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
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

/**
 * DarkField's restart (RoomComposableFunction kind 0): the sheets' dark text field with [value],
 * [onChange] and [placeholder]; bit 3 of [default] = no line count given (one line).
 */
@Suppress("UNCHECKED_CAST")
fun inputRowContent(
    value: String, onChange: (String) -> Any?, placeholder: String, minLines: Int, changed: Int, default: Int,
    composer: Composer, flags: Int,
): Any {
    val lines = if (default and (1 shl 3) != 0) 1 else minLines
    val body: @Composable () -> Unit = { DarkField(value, { onChange(it) }, placeholder, lines) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}
