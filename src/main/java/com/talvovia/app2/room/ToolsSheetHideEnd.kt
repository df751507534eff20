/*
 * Renders the keep-going button that backs out of ending the live room, labelled
 * RoomToolsLabels.keepGoing. Its click handler is a ToolsSheetAction with code 13 over the
 * end-confirmation state, and dismissConfirmEnd below only resets that state to false, without
 * calling endRoom.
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

internal class ToolsSheetHideEnd(
    private val confirmEndDelegate: MutableState<Boolean>,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        val composerImpl = composer as z0.o
        // R() runs in place of the button only when the low two bits of changed equal 2 and D()
        // returns true; any other case emits the button again.
        if ((changed and 3) == 2 && composerImpl.D()) {
            composerImpl.R()
        } else {
            composerImpl.X(690704497)
            val confirmEnd = confirmEndDelegate
            var onClick = composerImpl.N()
            if (onClick === Composer.Empty) {
                onClick = ToolsSheetAction(13, confirmEnd)
                composerImpl.h0(onClick)
            }
            composerImpl.q(false)
            @Suppress("UNCHECKED_CAST")
            v0.z1_2.g(
                onClick as () -> Unit, null, false, null, null, null,
                RoomToolsLabels.keepGoing,
                composerImpl, 805306374, 510
            )
        }
    }

    companion object {
        // Click action: closes the end confirmation.
        @JvmStatic
        fun dismissConfirmEnd(confirmEndDelegate: MutableState<Boolean>) {
            confirmEndDelegate.value = false
        }
    }
}
