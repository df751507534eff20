package app.actions

import androidx.compose.ui.input.pointer.PointerInputChange as ComposeNode
import androidx.compose.ui.input.pointer.AwaitPointerEventScope as PointerScope
import androidx.compose.ui.input.pointer.AwaitPointerEventScope as PointerScopeImpl

class DelayedSettleContinuation(private val durationEvent: ComposeNode) {

    // Waits for the first change at least 40 ms after the captured event.
    suspend fun settle(item: PointerScope): ComposeNode {
        val targetTime = 40L + durationEvent.uptimeMillis
        val scope = item as PointerScopeImpl
        scope.viewConfiguration

        var result: ComposeNode
        do {
            result = PointerAwait.awaitChange(scope, 3)
        } while (result.uptimeMillis < targetTime)
        return result
    }
}
