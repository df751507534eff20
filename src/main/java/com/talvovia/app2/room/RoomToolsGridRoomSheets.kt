@file:JvmName("RoomToolsGridKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import kotlinx.serialization.json.JsonObject

// The room's music, topic and perf sheets (Tools grid "Music" / "Topic" / "Performance"), drawn through the
// sheets' restart class RoomStateComposeLambda (kinds 0, 6 and 2), and the music sheet's file picker result
// (RoomModelFn kind 3).

/**
 * The music sheet (seated only): the playlist, now playing and "Add songs", whose picked files
 * join the playlist ([applyPickedItems]).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MusicSheet(st: RoomUiState, vm: RoomViewModel, onDismiss: () -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = Color(0xFF1B1326)) {
        @Suppress("UNCHECKED_CAST")
        val pick = rememberLauncherForActivityResult(
            ActivityResultContracts.OpenMultipleDocuments(), RoomModelFn(vm, 3) as (List<Uri>) -> Unit,
        )
        MusicSheetContent(st, st.musicTick, vm.musicEngine, pick)
    }
}

/** The music files picked ("Add songs", RoomModelFn kind 3) join the playlist and play through the mic. */
@Suppress("UNCHECKED_CAST")
fun applyPickedItems(vm: RoomViewModel, uris: List<*>): Any {
    vm.musicEngine.add(uris as List<Uri>)
    vm.attachMusic()
    return Unit
}

/** The topic sheet (managers): the topic function's switch, the text and a random pick (TopicSheetContent). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopicSheet(st: RoomUiState, vm: RoomViewModel, onDismiss: () -> Unit) {
    val topicText = remember { mutableStateOf(st.prefs.topic) }
    val topicEditing = remember { mutableStateOf(false) }
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = Color(0xFF1B1326)) {
        with(TopicSheetContent(st, vm, topicText, topicEditing)) { Content() }
    }
}

/** MusicSheet's restart (RoomStateComposeLambda kind 0), run with the caller's composer. */
@Suppress("UNCHECKED_CAST")
fun musicSheet(st: RoomUiState, vm: RoomViewModel, onDismiss: () -> Unit, changed: Int, composer: Composer, flags: Int): Any {
    val body: @Composable () -> Unit = { MusicSheet(st, vm, onDismiss) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}

/** TopicSheet's restart (RoomStateComposeLambda kind 6), run with the caller's composer. */
@Suppress("UNCHECKED_CAST")
fun topicSheet(st: RoomUiState, vm: RoomViewModel, onDismiss: () -> Unit, changed: Int, composer: Composer, flags: Int): Any {
    val body: @Composable () -> Unit = { TopicSheet(st, vm, onDismiss) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}

/**
 * The perf sheet (managers, PerfSheetContent): the network's quality, the live's figures and their trend
 * by metric tab, and a tip. No call of the app loads the figures, so their cards wait.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PerfSheet(st: RoomUiState, vm: RoomViewModel, onDismiss: () -> Unit) {
    val data = remember { mutableStateOf<JsonObject?>(null) }
    val timeline = remember { mutableStateOf<JsonObject?>(null) }
    val tab = remember { mutableStateOf("qp") }
    val tip = if (st.quality == "ok") "Greet newcomers by name and thank your gifters: viewers stay longer."
        else "Your network is unsteady: Tools \u2192 Fluent lowers the bitrate for fewer drops."
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = Color(0xFF1B1326)) {
        PerfSheetContent(st, data, timeline, tab, tip)(this)
    }
}

/** PerfSheet's restart (RoomStateComposeLambda kind 2), run with the caller's composer. */
@Suppress("UNCHECKED_CAST")
fun showPerfSheet(st: RoomUiState, vm: RoomViewModel, onDismiss: () -> Unit, changed: Int, composer: Composer, flags: Int): Any {
    val body: @Composable () -> Unit = { PerfSheet(st, vm, onDismiss) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}
