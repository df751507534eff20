/*
 * Builds a swipeable reel of live video room ids, keeping reelAt and the canSwipe flag in step
 * with it.
 */
package com.talvovia.app2.room

import app.api.ApiClient
import kotlinx.coroutines.flow.update

internal suspend fun RoomViewModel.loadReel(kind: String) {
    if (kind != "video") {
        reel = emptyList(); reelAt = -1
        _s.update { it.copy(canSwipe = false) }
        return
    }
    // already have a reel that includes this room → just recenter, reuse if fresh
    if (reel.size >= 2 && reel.contains(roomId)) {
        reelAt = reel.indexOf(roomId)
        _s.update { it.copy(canSwipe = true) }
        if (System.currentTimeMillis() - reelLoadedAt < 60_000) return
    }
    // If the fetch fails, nothing here runs, so the earlier reel and flags stay.
    ApiClient.getRooms("live", "", "").onSuccess { response ->
        val ids = response.rooms.filter { it.kind == kind && !it.locked && !it.channel }.map { it.id }
        // Swiping needs at least two rooms; with fewer, the reel is cleared.
        if (ids.size >= 2) {
            // indexOf gives -1 when the current room is filtered out.
            reel = ids; reelAt = ids.indexOf(roomId)
            reelLoadedAt = System.currentTimeMillis()
            _s.update { it.copy(canSwipe = true) }
        } else {
            reel = emptyList(); reelAt = -1
            _s.update { it.copy(canSwipe = false) }
        }
    }
}
