/*
 * Passes each LiveKit room event, in arrival order, to collectRoomEvent with the view model and
 * scope, suspending while collecting.
 */
package com.talvovia.app2.room

import io.livekit.android.room.Room
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

internal suspend fun collectLiveKitEvents(room: Room, model: RoomViewModel, scope: CoroutineScope) {
    room.events.events.collect { event ->
        collectRoomEvent(model, room, scope, event)
    }
}
