package com.talvovia.app2.room.v2.media

import io.livekit.android.room.Room
import io.livekit.android.room.track.CameraPosition
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.VideoTrack

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Local camera/mic publishing for the LiveKit [room], with a read-only
 * projection of its state in [state].
 */
class LocalMediaController(private val room: Room) {
    data class LocalMediaState(
        val cameraEnabled: Boolean = false,
        val micEnabled: Boolean = false,
        // Latched true once the track has been enabled; reset only by [release].
        val cameraEverPublished: Boolean = false,
        val micEverPublished: Boolean = false,
        val front: Boolean = true,
    )

    private val _state = MutableStateFlow(LocalMediaState())
    val state: StateFlow<LocalMediaState> = _state.asStateFlow()

    /**
     * Null when nothing is published from the camera or the track is not a VideoTrack.
     */
    fun cameraTrack(): VideoTrack? =
        room.localParticipant.getTrackPublication(Track.Source.CAMERA)?.track as? VideoTrack

    suspend fun setCamera(on: Boolean) {
        // State changes only after this returns; if it throws, state keeps its old values.
        room.localParticipant.setCameraEnabled(on)
        // Latch: becomes true the first time the camera is turned on and
        // stays true on a later flip back to off.
        _state.value = _state.value.copy(
            cameraEnabled = on,
            cameraEverPublished = _state.value.cameraEverPublished || on,
        )
    }

    suspend fun setMic(on: Boolean) {
        room.localParticipant.setMicrophoneEnabled(on)
        // Same latch as the camera: micEverPublished stays true once the mic has been on.
        _state.value = _state.value.copy(
            micEnabled = on,
            micEverPublished = _state.value.micEverPublished || on,
        )
    }

    fun switchCamera() {
        val track =
            room.localParticipant.getTrackPublication(Track.Source.CAMERA)?.track as? LocalVideoTrack
                ?: return
        val next = !_state.value.front
        runCatching {
            track.switchCamera(
                position = if (next) CameraPosition.FRONT else CameraPosition.BACK,
            )
        }.onSuccess {
            _state.value = _state.value.copy(front = next)
        }
    }

    /** Camera off → mic off (failures ignored) → reset state. */
    suspend fun release() {
        // Each call is caught on its own so a camera failure still turns the mic off; the reset
        // also clears both ever-published latches.
        runCatching { room.localParticipant.setCameraEnabled(false) }
        runCatching { room.localParticipant.setMicrophoneEnabled(false) }
        _state.value = LocalMediaState()
    }
}
