/*
 * Renders the cancel button of the clear confirmation, labelled RoomToolsLabels.cancel. Its click
 * handler is a ToolsSheetAction with code 12 over the clear-confirmation state, and
 * dismissClearConfirm below sets that state to false.
 */
package com.talvovia.app2.room

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import z0.D
import z0.N
import z0.R
import z0.X
import z0.g
import z0.h0
import z0.q

internal class ToolsSheetHideClearConfirm(
    private val confirmClearDelegate: MutableState<Boolean>,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        val composerImpl = composer as z0.o
        if ((changed and 3) == 2 && composerImpl.D()) {
            composerImpl.R()
        } else {
            composerImpl.X(690690579)
            val confirmClear = confirmClearDelegate
            var onClick = composerImpl.N()
            // No vm is captured here, so no input change is checked: the handler is built when
            // nothing was remembered yet (Composer.Empty) and is not rebuilt afterwards.
            if (onClick === Composer.Empty) {
                onClick = ToolsSheetAction(12, confirmClear)
                composerImpl.h0(onClick)
            }
            composerImpl.q(false)
            @Suppress("UNCHECKED_CAST")
            v0.z1_2.g(
                onClick as () -> Unit, null, false, null, null, null,
                RoomToolsLabels.cancel,
                composerImpl, 805306374, 510
            )
        }
    }

    companion object {
        // Click action: closes the clear confirmation.
        @JvmStatic
        fun dismissConfirmClear(confirmClearDelegate: MutableState<Boolean>) {
            confirmClearDelegate.value = false
        }
    }
}
