/*
 * Fetches a room by id and, on success, copies its settings into the UI state, starts any radio or
 * video channel and the live service, then, unless the room is locked or needs a PIN, connects
 * media, realtime updates, polling and ping and loads side data. On failure it either skips a
 * vanished room during a swipe or stores the error in state.
 */
package com.talvovia.app2.room

import android.app.Application
import app.api.ApiClient
import app.api.ApiException
import com.talvovia.app2.data.QxPerf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal suspend fun RoomViewModel.enterRoom(id: Int, scope: CoroutineScope) {
    ApiClient.fetchRoom(id).onSuccess { e ->
        swipeStep = 0
        val room = e.room
        // With no room data the layout is 9 and a stored 4 becomes 1; any other value, such as 6,
        // is used as is.
        val seatLayout = when {
            room == null -> 9
            room.seat_layout == 4 -> 1
            else -> room.seat_layout
        }
        _s.update {
            it.copy(
                entry = e,
                error = null,
                layout = seatLayout,
                themeKey = room?.theme_key.orEmpty(),
                roomType = room?.type ?: "public",
                freeSeat = room?.free_seat ?: false,
                following = e.me?.following ?: false,
                announcement = room?.announcement,
                slowMode = room?.slow_mode ?: 0,
                micSeats = room?.mic_seats ?: 8,
                premiumQp = room?.premium_qp ?: 0
            )
        }
        // Prefs are applied in a separate update only when the entry carries them, so otherwise
        // the previous prefs stay.
        e.prefs?.let { p ->
            _s.update { it.copy(prefs = p, yt = ytFromPref(p.yt)) }
        }
        // The entry's mode wins over the room's own, and live is the default when both are null.
        val roomMode = e.room_mode ?: room?.room_mode ?: "live"
        _s.update { it.copy(roomMode = roomMode) }
        // Start the room's channel player (radio or video) from the server's start time.
        val ch = e.channel
        if (ch != null) {
            if (ch.src == "radio" && ch.url.isNotBlank()) radioStart(ch.url)
            if (ch.src == "mp4" && ch.url.isNotBlank()) cinemaStart(ch.url, room?.started_at ?: 0L)
        }
        val name = room?.name ?: "Streamhall · Live"
        val body = if (ch != null) "Live radio · ${ch.station ?: ch.name}" else "Live room is running · tap to return"
        // The service is started before the lock check, so it also runs for locked or PIN rooms.
        LiveService.start(getApplication<Application>(), name, body, false)
        // Locked or PIN rooms stop here, with no media connection, realtime updates, polling,
        // ping, server join, gifts, reel or stopwatch end.
        if (e.locked || e.needs_pin) return@onSuccess
        connectLiveKit(e)
        startRealtime(e)
        startPolling()
        startPing()
        // Join on the server; a failed request is ignored, a refusal is shown as an error.
        scope.launch {
            ApiClient.getRoomChat("join_room", id).onSuccess { r ->
                if (!r.ok) _s.update {
                    it.copy(error = r.error ?: "Cannot join this room")
                }
            }
        }
        loadGifts()
        loadReel(room?.kind ?: "audio")
        scope.launch { ludoState() }
        // Stop the room-join stopwatch.
        QxPerf.end("room_join", if (room?.kind == "video") "video" else "audio", id)
    }.onFailure { err ->
        // 410: the room is gone. While swiping, skip it and move on; otherwise show the error.
        val ex = err as? ApiException
        val msg = ex?.displayMessage
        // Skipping needs at least three reel entries, so at least two remain after this id is
        // removed; the swipe direction is saved before swipeStep is reset and then passed to
        // swipeLive.
        if (ex?.code == 410 && swipeStep != 0 && reel.contains(id) && reel.size > 2) {
            reel = reel - id
            val dir = swipeStep; swipeStep = 0
            reelBusy = false
            swipeLive(dir)
        } else {
            _s.update {
                // ended is set only for a 410, and endedMineKind only for a 410 marked mine, using
                // the exception's kind or audio.
                it.copy(error = msg ?: err.message, ended = ex?.code == 410,
                    endedMineKind = if (ex?.code == 410 && ex.mine) (ex.kind ?: "audio") else null)
            }
        }
    }
}
