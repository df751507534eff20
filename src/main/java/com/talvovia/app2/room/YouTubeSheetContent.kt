package com.talvovia.app2.room

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Room YouTube controls: play a video for the whole room, play/pause the current one, or stop it
// for everyone.
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun YouTubeSheet(state: RoomUiState, vm: RoomViewModel, onDismiss: () -> Unit) {
    val urlState = remember { mutableStateOf("") }
    var url by urlState
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.padding(bottom = 24.dp)) {
            SheetTitle("YouTube", "Watch together \u00b7 everyone in the room sees the same video")
            val yt = state.yt
            if (yt != null) {
                // Falls back to the video id when the title is blank.
                val title = yt.title.ifBlank { yt.id }
                Row2("Now playing", title, if (yt.state == "play") "Pause" else "Play") {
                    // The label and the command are the opposite of the current state. yt.time
                    // carries the shared position.
                    vm.ytControl(if (yt.state == "play") "pause" else "play", yt.time)
                }
                Row2("Stop for everyone", right = "Stop", onClick = RoomViewModelSheetAction(vm, onDismiss, 5) as () -> Unit)
            }
            DarkField(url, RoomCallbackFunction(14, urlState) as (String) -> Unit, "Paste a YouTube link or video ID")
            // Enabled only while idOf finds an id in the pasted text.
            LimeButton("Play for everyone", idOf(url) != null) {
                // Parsed again on tap. Nothing starts unless it yields an id.
                val id = idOf(url)
                if (id != null) {
                    // The second argument is the trimmed input, capped at 80 characters.
                    vm.ytStart(id, url.trim().take(80))
                    onDismiss()
                }
            }
            Hint("Viewers start muted (phone rule) and tap the speaker to hear it.")
        }
    }
}

/** The YouTube sheet's link field (RoomCallbackFunction kind 14): the pasted link or id becomes [id] as typed. */
fun setVideoLink(id: String, url: MutableState<String>): Any {
    url.value = id
    return Unit
}

/** "Stop for everyone" (RoomViewModelSheetAction kind 5): stops the room's video, then closes the sheet. */
fun stopYouTube(vm: RoomViewModel, onDismiss: () -> Any?): Any {
    vm.ytStop()
    onDismiss()
    return Unit
}
