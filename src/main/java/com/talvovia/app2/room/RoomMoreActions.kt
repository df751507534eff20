package com.talvovia.app2.room

import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import com.talvovia.app2.data.QxSound
import io.livekit.android.room.track.RemoteAudioTrack
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// The room's "More" sheet actions (RoomToolsMoreSheet3) that act on the view model.

/** Follows the room's host (social.php follow); the sheet hides the row once following. */
fun RoomViewModel.followHost() {
    val uid = hostUid
    if (uid == 0) return
    viewModelScope.launch {
        ApiClient.followUser(uid, 1)
            .onSuccess { r ->
                if (!r.ok) toast(r.error ?: "Error")
                else {
                    _s.update { it.copy(following = r.following || r.requested) }
                    toast(if (r.requested) "Follow request sent" else if (r.following) "Following" else "Unfollowed")
                }
            }
            .onFailure { toast(it.message ?: "Error") }
    }
}

/**
 * Turns the live's sound off or back on for me only: every remote audio track of the room plays at
 * volume 0 while [RoomUiState.soundOff] is set.
 */
fun RoomViewModel.toggleSound() {
    _s.update { it.copy(soundOff = !it.soundOff) }
    applySoundOff()
}

/** Applies [RoomUiState.soundOff] to the remote audio tracks the room has now. */
internal fun RoomViewModel.applySoundOff() {
    val room = lk ?: return
    val volume = if (_s.value.soundOff) 0.0 else 1.0
    for (p in room.remoteParticipants.values) {
        for ((_, track) in p.audioTrackPublications) {
            (track as? RemoteAudioTrack)?.let { runCatching { it.setVolume(volume) } }
        }
    }
}

/** The app-wide gift-sound switch: kept on the device (QxSound) and sent to the server's settings. */
fun RoomViewModel.setGiftSound(on: Boolean) {
    QxSound.setGift(on)
    viewModelScope.launch { sendGiftSound(on) }
}

/** The settings call of the gift-sound switch (SetGiftSound.kt); the extension above has the same name. */
private val sendGiftSound: suspend (Boolean) -> Unit = ::setGiftSound


/** Follows user [uid] from their room user card (the server's answer is toasted). */
fun RoomViewModel.followUser(uid: Int) {
    viewModelScope.launch { followUserRequest(uid) }
}
