package com.talvovia.app2.room.v2

import com.talvovia.app2.room.v2.media.LocalMediaController
import com.talvovia.app2.room.v2.media.LocalMediaController.LocalMediaState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector used by [VideoLiveV2ViewModel.goLiveInternal]: copies each
 * local media state into the UI state and republishes the camera track.
 */
internal class GoLiveMediaCollector(
    private val viewModel: VideoLiveV2ViewModel,
    private val controller: LocalMediaController,
) : FlowCollector<LocalMediaState> {
    override suspend fun emit(value: LocalMediaState) {
        // Same order as collectLocalMediaState: UI state first, then the camera track read fresh
        // from the controller.
        viewModel._ui.value = viewModel._ui.value.copy(local = value)
        viewModel._localTrack.value = controller.cameraTrack()
    }
}
