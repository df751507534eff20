package com.talvovia.app2.room

import io.livekit.android.events.RoomEvent
import io.livekit.android.room.Room
import kotlinx.coroutines.CoroutineScope

/**
 * Handles one event of [room] for [model] (collectLiveKitEvents calls it for each event in turn):
 * what RoomEventCollector does with it, bound to that room and the collecting [scope].
 */
internal suspend fun collectRoomEvent(model: RoomViewModel, room: Room, scope: CoroutineScope, event: RoomEvent) {
    RoomEventCollector<RoomEvent>(model, room, scope).emit(event)
}
