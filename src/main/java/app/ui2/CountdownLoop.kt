/*
 * Counts a shared seconds state down, waiting one second before each decrement. Mode 0 keeps going
 * until the value reaches zero; every other mode takes at most one step. Any mode leaves a value
 * of zero or below untouched, and cancellation during the delay skips that decrement.
 */
package app.ui2

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class CountdownLoop(
    private val remainingSeconds: MutableIntState,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            // Counts all the way down, one second per step
            0 -> {
                // Example: from 3 it writes 2, 1 and 0 about a second apart, then exits; the state
                // is re-read each pass, so an outside write changes how long it runs.
                while (remainingSeconds.intValue > 0) {
                    delay(1000L)
                    remainingSeconds.intValue = remainingSeconds.intValue - 1
                }
            }
            // Single step; relaunched by the caller on each change
            1 -> {
                if (remainingSeconds.intValue > 0) {
                    delay(1000L)
                    remainingSeconds.intValue = remainingSeconds.intValue - 1
                }
            }
            2 -> {
                if (remainingSeconds.intValue > 0) {
                    delay(1000L)
                    remainingSeconds.intValue = remainingSeconds.intValue - 1
                }
            }
            else -> {
                if (remainingSeconds.intValue > 0) {
                    delay(1000L)
                    remainingSeconds.intValue = remainingSeconds.intValue - 1
                }
            }
        }
    }
}
