package com.talvovia.app2.room

import androidx.lifecycle.viewModelScope
import io.livekit.android.room.Room
import kotlinx.coroutines.launch

/**
 * Samples audio levels of [room] in a child coroutine of the connect job.
 */
internal fun RoomViewModel.connectLiveKit(room: Room) {
    viewModelScope.launch {
        // A child of the outer job; cancelling viewModelScope also stops the sampling.
        launch {
            sampleLevels(room)
        }
    }
}
