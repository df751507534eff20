@file:JvmName("RoomToolsKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

/**
 * The exit sheet (the room's close button; RoomUiComposable kind 0 restarts it): ExitSheetContent's
 * rows in a bottom sheet, a call or a party room told from [st], and the question before the room
 * is ended for everyone. The actions follow the sheet's rows: [onDismiss] closes the sheet,
 * [onMinimize] keeps the room in a bubble, [onLeave] leaves it, [onEnd] ends it for everyone once
 * the question is answered.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExitSheet(st: RoomUiState, isHost: Boolean, onDismiss: () -> Unit, onMinimize: () -> Unit, onLeave: () -> Unit, onEnd: () -> Unit) {
    val party = st.roomMode == "party"
    val confirmEnd = remember { mutableStateOf(false) }
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = Color(0xFF1B1326)) {
        ExitSheetContent(
            call = st.entry?.room?.is_call == true, isHost = isHost, party = party,
            onMinimize = onMinimize, onLeave = onLeave, state = st, confirmEnd = confirmEnd,
        )(this)
    }
    if (confirmEnd.value) {
        AlertDialog(
            onDismissRequest = { confirmEnd.value = false },
            confirmButton = { ExitSheetEndButton(onEnd, confirmEnd, party)() },
            dismissButton = { ExitSheetCloseButton(confirmEnd)() },
            title = { Text(if (party) "Close the room for everyone?" else "End the live for everyone?") },
        )
    }
}

/** ExitSheet's restart (RoomUiComposable kind 0). */
@Suppress("UNCHECKED_CAST")
fun exitSheetState(
    st: RoomUiState, isHost: Boolean, onDismiss: () -> Any?, onMinimize: () -> Any?, onLeave: () -> Any?, onEnd: () -> Any?,
    changed: Int, composer: Composer, flags: Int,
): Any {
    val body: @Composable () -> Unit = { ExitSheet(st, isHost, RoomSupplierFunction(onDismiss, 0) as () -> Unit, RoomSupplierFunction(onMinimize, 1) as () -> Unit, RoomSupplierFunction(onLeave, 2) as () -> Unit, RoomSupplierFunction(onEnd, 9) as () -> Unit) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}
