// The pointer-input helpers app.actions.DelayedSettleContinuation (the double-tap detector's wait for
// the second down) calls: foundation's awaitFirstDown as a plain call with a $default mask, and the
// scope's ViewConfiguration.
package app.actions

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.platform.ViewConfiguration
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object PointerAwait {
    /**
     * awaitFirstDown(requireUnconsumed, pass) on [scope]; [default] bit 1 leaves requireUnconsumed
     * at true and bit 2 leaves pass at Main (the callers pass 3: both defaults).
     */
    @JvmStatic
    suspend fun awaitChange(
        scope: AwaitPointerEventScope, default: Int,
        requireUnconsumed: Boolean = true, pass: PointerEventPass = PointerEventPass.Main,
    ): PointerInputChange {
        val unconsumed = if (default and 1 != 0) true else requireUnconsumed
        val onPass = if (default and 2 != 0) PointerEventPass.Main else pass
        // awaitFirstDown may only run with the pointer scope as its receiver (restricted
        // suspension), so it runs as a block on that scope, resumed through this call.
        val block: suspend AwaitPointerEventScope.() -> PointerInputChange = { awaitFirstDown(unconsumed, onPass) }
        return suspendCoroutineUninterceptedOrReturn { cont -> block.startCoroutineUninterceptedOrReturn(scope, cont) }
    }
}

/** The touch slop and timeouts of the view this pointer scope belongs to. */
fun AwaitPointerEventScope.viewConfiguration(): ViewConfiguration = viewConfiguration
