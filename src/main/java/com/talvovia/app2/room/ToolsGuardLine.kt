/*
 * Shows Trust and Remove buttons for one guard watch entry, sending its id to
 * RoomViewModel.guardTrust or guardKick. The remembered lambdas are keyed on vm and w, so a
 * different entry gets fresh handlers.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class ToolsGuardLine(private val vm: RoomViewModel, private val w: GuardWatch) {
    @Composable
    operator fun RowScope.invoke() { SmallBtn("Trust", onClick = remember(vm, w) { { trustGuard(vm, w) } })
        Spacer(Modifier.width(4.dp)); SmallBtn("Remove", true, remember(vm, w) { { kickGuard(vm, w) } })
    }

    companion object {
        fun trustGuard(vm: RoomViewModel, w: GuardWatch) { vm.guardTrust(w.id) }
        fun kickGuard(vm: RoomViewModel, w: GuardWatch) { vm.guardKick(w.id) }
    }
}
