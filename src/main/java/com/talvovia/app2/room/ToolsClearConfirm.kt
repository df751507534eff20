/*
 * Renders the confirm button of a clear-seats prompt; pressing it resets the shared confirm flag
 * to false, asks RoomViewModel to clear the seats, then calls onDismiss.
 */
package com.talvovia.app2.room

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class ToolsClearConfirm(private val vm: RoomViewModel, private val onDismiss: () -> Unit, private val confirmClearDelegate: MutableState<Boolean>) {
    @Composable
    operator fun invoke() { v0.z1_2.g(remember(vm, onDismiss) { { confirmClearSeats(vm, onDismiss, confirmClearDelegate) } }) { Text("Clear") } }

    companion object {
        private fun confirmClearSeats(vm: RoomViewModel, onDismiss: () -> Unit, confirmClear: MutableState<Boolean>) { confirmClear.value = false; vm.clearSeats(); onDismiss() }
    }
}
