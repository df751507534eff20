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
 * The room's "More" bottom sheet (RoomScreen's "More" button): RoomToolsMoreSheet3's rows for the
 * room's host; every row that opens another panel closes this sheet first ([onDismiss]).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MoreSheet(
    vm: RoomViewModel, st: RoomUiState, onDismiss: () -> Unit, onAudience: () -> Unit, onShare: () -> Unit,
    onClean: () -> Unit, onWorld: () -> Unit,
) {
    val reportVisible = remember { mutableStateOf(false) }
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = Color(0xFF1B1326)) {
        RoomToolsMoreSheet3(
            st, vm, onDismiss, st.entry?.room?.host,
            onAudience = onAudience, onShare = onShare, onClean = onClean, onWorld = onWorld,
            reportVisible = reportVisible,
        )(this)
    }
    // "Report this room": a picked reason (RoomToolsMoreSheet6's rows) reports the room's host and closes the picker
    // and this sheet; Cancel (RoomToolsMoreSheet5) closes only the picker.
    if (reportVisible.value) AlertDialog(
        onDismissRequest = { reportVisible.value = false },
        title = { Text("Report this room") },
        text = { RoomToolsMoreSheet6(vm, st, onDismiss, reportVisible)() },
        confirmButton = {},
        dismissButton = { RoomToolsMoreSheet5(reportVisible)() },
    )
}

/** MoreSheet's restart (RoomScreenComposeBlock kind 0), run with the caller's composer. */
@Suppress("UNCHECKED_CAST")
fun moreSheetState(
    vm: RoomViewModel, st: RoomUiState, onDismiss: () -> Unit, onAudience: () -> Unit, onShare: () -> Unit,
    onClean: () -> Unit, onWorld: () -> Unit, changed: Int, changed1: Int, composer: Composer, flags: Int,
): Any {
    val body: @Composable () -> Unit = { MoreSheet(vm, st, onDismiss, onAudience, onShare, onClean, onWorld) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}
