@file:JvmName("RoomToolsGridKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

// The Room Tools sheet, the host's two settings sheets of its grid, and their restart targets
// (RoomStateComposeBlock kind 0 toolsGridContent; RoomToolsGridComposable2: kind 0 roomSettingsSheet,
// the other kinds manageSheet).

/**
 * The Room Tools sheet over the room: TOOL_GRID's tiles (ToolsGridSheetContent; the host's and
 * managers' tiles only when [canManage]); [open] gets the tapped tile's key. Given the room's [vm],
 * the song playing shows above the tiles (NowPlayingChip; a tap opens "music", seated we pause it).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ToolsGridSheet(st: RoomUiState, canManage: Boolean, onDismiss: () -> Unit, vm: RoomViewModel? = null, open: (String) -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = Color(0xFF1B1326)) {
        if (vm != null) NowPlayingChip(st, vm, st.mySeat != null, KeyedCallbackAction(0, "music", open) as () -> Unit)
        with(ToolsGridSheetContent(st, canManage, open)) { Content() }
        // Under the tiles: the microphone line and the app's version (RoomToolsComposable kinds 0 / 1).
        val ctx = LocalContext.current
        RoomToolsComposable(ctx, 0, 0).invoke(currentComposer, 0)
        RoomToolsComposable(ctx, 0, 1).invoke(currentComposer, 0)
    }
}

/** ToolsGridSheet's restart (RoomStateComposeBlock kind 0). */
@Suppress("UNCHECKED_CAST")
fun toolsGridContent(st: RoomUiState, canManage: Boolean, onDismiss: () -> Unit, open: (String) -> Unit, changed: Int, composer: Composer, flags: Int): Any {
    val body: @Composable () -> Unit = { ToolsGridSheet(st, canManage, onDismiss, open = open) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}

/**
 * "Manage" (host and managers): ManageSheetContent's pages (gift sound, vibration, games, the
 * thanks-gift reply, the entry reminder, notify followers); the drafts start from the room's prefs.
 */
@Composable
fun ManageSheet(vm: RoomViewModel, onDismiss: () -> Unit) {
    val st by vm.s.collectAsState()
    val page = remember { mutableStateOf("main") }
    val thanksOn = remember { mutableStateOf(false) }
    val welcome = remember { mutableStateOf(st.prefs.welcome) }
    val thanksMsg = remember { mutableStateOf("") }
    ManageSheetContent(st, vm, st.entry?.me?.is_host == true, onDismiss, page, thanksOn, welcome, thanksMsg)
}

/**
 * "Room settings" (host and managers): name, topic, category, who can join, mic seats, the gift
 * goal and free seats, saved together (more.php?a=room_update, saveRoomSettings); the room is
 * entered again with the new settings and the sheet closes.
 */
@Composable
fun RoomSettingsSheet(vm: RoomViewModel, onDismiss: () -> Unit) {
    val st by vm.s.collectAsState()
    val room = st.entry?.room ?: return
    val name = remember { mutableStateOf(room.name) }
    val topic = remember { mutableStateOf(room.topic) }
    val cat = remember { mutableStateOf(room.category) }
    val type = remember { mutableStateOf(room.type) }
    val goal = remember { mutableStateOf(if (room.gift_goal > 0) room.gift_goal.toString() else "") }
    val mic = remember { mutableIntStateOf(room.mic_seats) }
    val layout = remember { mutableIntStateOf(room.seat_layout) }
    val free = remember { mutableStateOf(room.free_seat) }
    val busy = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    Column(Modifier.padding(bottom = 24.dp).verticalScroll(rememberScrollState())) {
        SheetTitle("Room settings", "ID ${room.id}")
        DarkField(name.value, { name.value = it.take(40) }, "Room name")
        DarkField(topic.value, { topic.value = it.take(100) }, "Topic", 2)
        MixRow("Category", listOf("casual" to "Chat", "music" to "Music", "gaming" to "Games", "business" to "Business", "education" to "Education"), cat.value) { cat.value = it }
        MixRow("Who can join", listOf("public" to "Public", "private" to "Private"), type.value) { type.value = it }
        if (room.kind == "audio") MixRow("Mic seats", listOf(4, 8, 12).map { "$it" to "$it" }, "${mic.intValue}") { mic.intValue = it.toInt() }
        DarkField(goal.value, { v -> goal.value = v.filter { it.isDigit() }.take(9) }, "Gift goal (QP), empty for none")
        Row2("Anyone may take a free seat", null, null, free.value, { free.value = it })
        LimeButton(if (busy.value) "Saving\u2026" else "Save", enabled = !busy.value && name.value.isNotBlank()) {
            busy.value = true
            scope.launch { saveRoomSettings(room, name, topic, cat, type, goal, mic, layout, free, vm, onDismiss, busy) }
        }
    }
}

/** RoomSettingsSheet's restart (RoomToolsGridComposable2 kind 0). */
@Suppress("UNCHECKED_CAST")
fun roomSettingsSheet(vm: RoomViewModel, onDismiss: () -> Unit, changed: Int, composer: Composer, flags: Int): Any {
    val body: @Composable () -> Unit = { RoomSettingsSheet(vm, onDismiss) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}

/** ManageSheet's restart (RoomToolsGridComposable2's other kinds). */
@Suppress("UNCHECKED_CAST")
fun manageSheet(vm: RoomViewModel, onDismiss: () -> Unit, changed: Int, composer: Composer, flags: Int): Any {
    val body: @Composable () -> Unit = { ManageSheet(vm, onDismiss) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}
