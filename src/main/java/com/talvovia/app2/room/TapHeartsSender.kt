/*
 * Turns each tap detected in a pointer-input region into one heart emoji reaction through
 * RoomViewModel.react, so it must run inside a pointer-input scope.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

internal class TapHeartsSender(private val vm: RoomViewModel) {
    suspend fun PointerInputScope.sendTapHearts() {
        detectTapGestures(onTap = { sendHeartReaction(vm, it) })
    }

    companion object {
        private fun sendHeartReaction(vm: RoomViewModel, offset: Offset) { vm.react("\u2764\ufe0f") }
    }
}
