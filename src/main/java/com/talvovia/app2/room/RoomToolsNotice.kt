@file:JvmName("RoomToolsKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// The Tools sheet's notice tool (host and managers): the room's announcement, the line under its
// name (ViewModelAction kinds 3 and 4), and the room's PIN lock (ViewModelAction kind 5, the PIN a
// visitor gives before the room opens; RoomPinEntry.kt asks for it).

/**
 * The notice sheet (Tools grid "Notice"): the announcement (Save, Take down) and the PIN lock
 * (Lock room; an empty PIN opens the room again). Each action closes the sheet once the server
 * agreed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NoticeSheet(st: RoomUiState, vm: RoomViewModel, onDismiss: () -> Unit) {
    val text = remember { mutableStateOf(st.entry?.room?.announcement.orEmpty()) }
    val pin = remember { mutableStateOf("") }
    val open = remember { mutableStateOf(true) }
    LaunchedEffect(open.value) { if (!open.value) onDismiss() }
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = Color(0xFF1B1326)) {
        Column(Modifier.padding(bottom = 24.dp).verticalScroll(rememberScrollState())) {
            SheetTitle("Announcement", "Shown under the room's name \u00b7 200 characters")
            DarkField(text.value, { text.value = it.take(200) }, "What everyone should know about this room", 2)
            LimeButton("Save announcement") { ViewModelAction(vm, text, open, 3).invoke() }
            Row2("Take it down", "The room shows no announcement.", null, null, null) { ViewModelAction(vm, text, open, 4).invoke() }
            SheetTitle("Lock with a PIN", "Visitors give the PIN before the room opens \u00b7 4 to 8 digits")
            DarkField(pin.value, { v -> pin.value = v.filter { it.isDigit() }.take(8) }, "PIN (empty opens the room)")
            LimeButton(if (pin.value.isEmpty()) "Open the room" else "Lock room") { ViewModelAction(vm, pin, open, 5).invoke() }
        }
    }
}

/** The announcement's Save (ViewModelAction kind 3): [text] becomes the room's announcement; then [open] closes. */
fun saveAnnouncement(vm: RoomViewModel, text: MutableState<String>, open: MutableState<Boolean>): Any {
    vm.setPref("announcement", text.value.trim()) {
        vm.toast(if (text.value.isBlank()) "Announcement taken down" else "Announcement saved")
        open.value = false
        vm.reenter()
    }
    return Unit
}

/** "Take it down" (ViewModelAction kind 4): the draft empties and the room's announcement is removed. */
fun clearAnnouncement(vm: RoomViewModel, text: MutableState<String>, open: MutableState<Boolean>): Any {
    text.value = ""
    return saveAnnouncement(vm, text, open)
}

/**
 * "Lock room" (ViewModelAction's other kind): the room's PIN becomes [pin] (4 to 8 digits); an
 * empty PIN opens the room to everyone again. The host never needs the PIN.
 */
fun lockRoom(vm: RoomViewModel, pin: MutableState<String>, open: MutableState<Boolean>): Any {
    val p = pin.value.trim()
    if (p.isNotEmpty() && (p.length !in 4..8 || !p.all { it.isDigit() })) {
        vm.toast("A PIN has 4 to 8 digits")
        return Unit
    }
    vm.setPref("pin", p) {
        vm.toast(if (p.isEmpty()) "The room is open to everyone" else "Room locked with a PIN")
        open.value = false
    }
    return Unit
}
