/*
 * Composable confirm button: its callback hides the leave-seat prompt via askLeaveSeat, then calls
 * leaveSeat on the view model.
 */
package com.talvovia.app2.room

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import v0.g

/* زر تأكيد مغادرة المقعد: يغلق نافذة التأكيد ثم يغادر المقعد */
internal class ConfirmLeaveSeat(private val vm: RoomViewModel, private val askLeaveSeat: MutableState<Boolean>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Keyed on vm, so a new view model yields a new callback; askLeaveSeat is not a key.
        val confirm = remember(vm) { { confirmLeaveSeat(vm, askLeaveSeat) } }
        g(confirm, leaveSeatButton)
    }
    companion object {
        fun confirmLeaveSeat(model: RoomViewModel, askLeaveSeat: MutableState<Boolean>) {
            askLeaveSeat.value = false; model.leaveSeat()
        }
    }
}
