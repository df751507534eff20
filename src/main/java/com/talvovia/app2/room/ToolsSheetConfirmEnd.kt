/*
 * Renders the button that confirms ending the live room, labelled RoomToolsLabels.endLive. Its
 * click handler is a RoomActionInvoker built from vm, the code 5 and the end-confirmation state.
 * endRoom below takes the same two inputs: it hides the confirmation, then asks the view model to
 * end the room.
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
import z0.i
import z0.q

internal class ToolsSheetConfirmEnd(
    private val vm: RoomViewModel,
    private val confirmEndDelegate: MutableState<Boolean>,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        val composerImpl = composer as z0.o
        if ((changed and 3) == 2 && composerImpl.D()) {
            composerImpl.R()
        } else {
            composerImpl.X(690700831)
            val vmChanged = composerImpl.i(vm)
            val confirmEnd = confirmEndDelegate
            var onClick = composerImpl.N()
            // The handler is rebuilt only when vm changed or nothing was remembered yet
            // (Composer.Empty), so later passes with the same view model keep one handler
            // instance.
            if (vmChanged || onClick === Composer.Empty) {
                onClick = RoomActionInvoker(vm, 5, confirmEnd)
                composerImpl.h0(onClick)
            }
            composerImpl.q(false)
            @Suppress("UNCHECKED_CAST")
            v0.z1_2.g(
                onClick as () -> Unit, null, false, null, null, null,
                RoomToolsLabels.endLive,
                composerImpl, 805306368, 510
            )
        }
    }

    companion object {
        // Click action: closes the confirmation and ends the room.
        @JvmStatic
        fun endRoom(vm: RoomViewModel, confirmEndDelegate: MutableState<Boolean>) {
            confirmEndDelegate.value = false
            vm.endRoom()
        }
    }
}
