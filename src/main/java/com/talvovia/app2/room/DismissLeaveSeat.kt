/*
 * Composable stay button whose callback only sets askLeaveSeat to false, closing the leave-seat
 * prompt without leaving the seat.
 */
package com.talvovia.app2.room

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import v0.g

/* زر يغلق نافذة تأكيد مغادرة المقعد فقط */
internal class DismissLeaveSeat(private val askLeaveSeat: MutableState<Boolean>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val dismiss = remember { { dismissLeaveSeat(askLeaveSeat) } }
        g(dismiss, stayButton)
    }
    private companion object {
        /**
         * Unlike confirmLeaveSeat, this calls nothing on the view model.
         */
        fun dismissLeaveSeat(askLeaveSeat: MutableState<Boolean>) { askLeaveSeat.value = false }
    }
}
