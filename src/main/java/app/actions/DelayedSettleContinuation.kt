package app.actions

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange

class DelayedSettleContinuation(private val durationEvent: PointerInputChange) {

    // Waits for the first change at least 40 ms after the captured event.
    suspend fun settle(scope: AwaitPointerEventScope): PointerInputChange {
        val targetTime = 40L + durationEvent.uptimeMillis

        var result: PointerInputChange
        do {
            result = PointerAwait.awaitChange(scope, 3)
        } while (result.uptimeMillis < targetTime)
        return result
    }
}
