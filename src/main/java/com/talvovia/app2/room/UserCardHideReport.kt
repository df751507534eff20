/*
 * Renders the cancel button under a user card's report list, labelled RoomToolsLabels.cancel. It
 * uses ToolsSheetAction with code 15 over the report state, and dismissReport below only sets that
 * state to false, so cancelling sends no report.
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

internal class UserCardHideReport(
    private val reportDelegate: MutableState<Boolean>,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        val composerImpl = composer as z0.o
        if ((changed and 3) == 2 && composerImpl.D()) {
            composerImpl.R()
        } else {
            composerImpl.X(134658589)
            val report = reportDelegate
            var onClick = composerImpl.N()
            // Only the report state is captured, so the handler is created once, when nothing was
            // remembered yet, and kept afterwards.
            if (onClick === Composer.Empty) {
                onClick = ToolsSheetAction(15, report)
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
        // Click action: closes the report list.
        @JvmStatic
        fun dismissReport(reportDelegate: MutableState<Boolean>) {
            reportDelegate.value = false
        }
    }
}
