package com.talvovia.app2.room.v2

import com.talvovia.app2.room.v2.media.LocalMediaController

/**
 * Collects the state flow from the local media controller and will keep collecting until the job gets cancelled.
 * */
suspend fun collectLiveState(controller: LocalMediaController, viewModel: VideoLiveV2ViewModel){
    // One collector receives every emitted state; returns only by cancellation, since a state flow
    // never completes.
    controller.state.collect(GoLiveMediaCollector(viewModel, controller))
}
