/*
 * Composable button body whose remembered callback sets the shared micBlocked state to false,
 * dismissing the microphone-blocked notice.
 */
package com.talvovia.app2.room

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import v0.g

/* زر يغلق تنبيه حظر الميكروفون */
internal class ClearMicBlockedButton(private val micBlocked: MutableState<Boolean>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Remembered with no keys, so the same lambda survives recompositions.
        val clear = remember { { clearMicBlocked(micBlocked) } }
        g(clear) { ClearMicBlockedLabel() }
    }
    private companion object {
        fun clearMicBlocked(micBlocked: MutableState<Boolean>) { micBlocked.value = false }
    }
}
