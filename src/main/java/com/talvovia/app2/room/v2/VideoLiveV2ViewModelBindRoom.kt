package com.talvovia.app2.room.v2

import com.talvovia.app2.room.v2.media.LocalMediaController

/**
 * Mirrors the controller's local media state into the UI state and
 * republishes the current camera track on every emission.
 */
internal suspend fun VideoLiveV2ViewModel.collectLocalMediaState(controller: LocalMediaController) {
    controller.state.collect { s ->
        _ui.value = _ui.value.copy(local = s)
        // Read from the controller after each state, so a track changed by that state reaches
        // observers.
        _localTrack.value = controller.cameraTrack()
    }
}
