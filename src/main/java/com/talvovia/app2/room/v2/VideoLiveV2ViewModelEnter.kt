package com.talvovia.app2.room.v2

import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import com.talvovia.app2.data.Session
import com.talvovia.app2.room.v2.engine.RtcEvent
import com.talvovia.app2.room.v2.stage.StageEvent
import com.talvovia.app2.room.v2.stage.StageReducer
import com.talvovia.app2.room.v2.stage.StageRole
import com.talvovia.app2.room.v2.stage.StageState
import com.talvovia.app2.room.v2.state.Role
import com.talvovia.app2.room.v2.state.RoomStateV2
import kotlinx.coroutines.launch

/**
 * Entry sequence, run on viewModelScope:
 *   1. Fetch the room entry for [rid]
 *   2. Read me.is_host and room.host.id
 *   3. Seed the UI state and the stage reducer with host (then self as audience if guest)
 *   4. connect, then report the local participant
 *   5. engine.joinRoom
 *   6. Start the event and data collectors and bind the room
 *   7. HOST ONLY: goLive, then startHeartbeat
 */
internal fun VideoLiveV2ViewModel.runEnter(rid: Int) {
    viewModelScope.launch {
        // On failure only the error is set, and nothing connects.
        val entry = ApiClient.fetchRoom(rid).getOrElse { e ->
            _ui.value = _ui.value.copy(error = "roomEntry failed: ${e.message ?: e}")
            return@launch
        }
        hostUid = entry.room?.host?.id ?: 0
        // Fall back to the cached session user when the entry carries no me.
        myUid = entry.me?.id ?: Session.me.value?.id ?: 0
        // The myUid != 0 check keeps a missing uid (0) from matching a missing host id (0) and
        // making this user host.
        val myIsHost = (entry.me?.is_host == true) ||
            (myUid != 0 && myUid == hostUid)
        val role = if (myIsHost) Role.HOST else Role.GUEST

        _ui.value = _ui.value.copy(
            room = RoomStateV2(roomId = rid, localUid = myUid, hostUid = hostUid),
            role = role,
            isHost = myIsHost,
            status = if (myIsHost) "host" else "guest · raise hand to request stage",
        )

        val state = StageReducer.reduce(StageState(hostUid), StageEvent.ParticipantJoined(hostUid, gen(hostUid), StageRole.HOST))
        // The host is already seeded as HOST, so only a guest is added, as AUDIENCE.
        val finalState = if (myIsHost) state else StageReducer.reduce(state, StageEvent.ParticipantJoined(myUid, gen(myUid), StageRole.AUDIENCE))
        _stage.value = finalState

        try {
            val room = engine.connect(
                entry,
                DevQuality.roomOptions(),
            )
            reduce(RtcEvent.RoomConnected)
            // The engine does not report the local participant's own
            // connect, so synthesize it for the reducer.
            val localName = if (myIsHost) entry.room?.host?.name else Session.me.value?.name
            reduce(
                RtcEvent.ParticipantConnected(
                    uid = myUid,
                    generation = System.nanoTime(),
                    name = localName,
                    isLocal = true,
                    role = role,
                ),
            )
            engine.joinRoom(rid)

            // Engine events: count reconnects, feed the reducer and, for the
            // host, forward remote joins and leaves.
            viewModelScope.launch {
                engine.events.collect { ev ->
                    if (ev is RtcEvent.RoomReconnected) {
                        // The count is updated before reduce, so it already includes this
                        // reconnect when the reducer sees the event.
                        _ui.value = _ui.value.copy(reconnects = _ui.value.reconnects + 1)
                    }
                    reduce(ev)
                    // Local connects are skipped so the host never forwards its own join.
                    // Disconnects are forwarded without that check.
                    if (myIsHost && ev is RtcEvent.ParticipantConnected) {
                        if (!ev.isLocal) onRemoteJoined(ev.uid)
                    }
                    if (myIsHost && ev is RtcEvent.ParticipantDisconnected) {
                        onRemoteLeft(ev.uid)
                    }
                }
            }

            bindRoom(room, myIsHost)

            // Data-channel messages go to onData.
            viewModelScope.launch {
                engine.data.collect { msg -> onData(msg) }
            }

            // Only the host goes live and runs the heartbeat.
            if (myIsHost) {
                goLiveInternal(room)
                startHeartbeat()
            }
        } catch (e: Throwable) {
            // Any failure from connect through the heartbeat start lands here. Collectors already
            // launched keep running.
            _ui.value = _ui.value.copy(error = "connect failed: ${e.message ?: e}")
        }
    }
}
