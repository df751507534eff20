package com.talvovia.app2.room.v2.qualitylab

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import com.talvovia.app2.data.Session
import com.talvovia.app2.room.v2.engine.LiveKitRoomEngine
import com.talvovia.app2.room.v2.engine.RtcEvent
import com.talvovia.app2.room.v2.media.LocalMediaController
import com.talvovia.app2.room.v2.state.Role
import io.livekit.android.room.Room
import io.livekit.android.room.track.LocalVideoTrack
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The Quality Lab view model: joins a room through the LiveKit engine and
 * tracks the lab state.
 */
class QualityLabViewModel : ViewModel() {
    private val engine = LiveKitRoomEngine(viewModelScope)
    /**
     * Set only by bindRoom after a successful connect; reading it earlier throws.
     */
    private lateinit var localMedia: LocalMediaController

    private val _s = MutableStateFlow(LabState())
    val s: StateFlow<LabState> = _s.asStateFlow()

    private val _localTrack = MutableStateFlow<LocalVideoTrack?>(null)

    private var myUid = 0
    private var hostUid = 0

    /** Live publisher track (camera), updated on every local media state change. */
    fun publisherTrack(): LocalVideoTrack? = _localTrack.value

    /** Fetches the room entry, connects, joins and starts the host or guest flow. */
    fun enter(rid: Int, config: LabConfig) {
        viewModelScope.launch {
            ApiClient.roomEntry(rid).onSuccess { entry ->
                hostUid = entry.room?.host?.id ?: 0
                // Prefers the id from the room entry, then the signed-in session's id, then 0 when
                // neither is known.
                myUid = entry.me?.id ?: (Session.me.value?.id ?: 0)
                // The myUid != 0 check stops a user whose id is unknown (0) from matching a room
                // whose host id is also missing (0), which would make every such user the host.
                val isHost = entry.me?.is_host == true || (myUid != 0 && myUid == hostUid)
                _s.value = _s.value.copy(role = if (isHost) Role.HOST else Role.GUEST, isHost = isHost)
                runCatching {
                    val room = engine.connect(entry, config.roomOptions())
                    reduce(RtcEvent.RoomConnected)
                    reduce(
                        RtcEvent.ParticipantConnected(
                            myUid, System.nanoTime(),
                            isLocal = true,
                            role = if (isHost) Role.HOST else Role.GUEST
                        )
                    )
                    engine.joinRoom(rid)
                    viewModelScope.launch {
                        engine.events.collect { ev ->
                            if (ev is RtcEvent.RoomReconnected) {
                                // The reconnect count is bumped before reduce sees the event.
                                _s.value = _s.value.copy(reconnects = _s.value.reconnects + 1)
                            }
                            reduce(ev)
                            // The host grants publishing to every remote participant that joins.
                            if (isHost && ev is RtcEvent.ParticipantConnected && !ev.isLocal) {
                                autoGrant(ev.uid)
                            }
                        }
                    }
                    // Runs before goLive and startGuestPublishWatch, so localMedia is set by the
                    // time they run.
                    bindRoom(room)
                    if (isHost) {
                        goLive(room)
                        startHeartbeat()
                    } else {
                        startGuestPublishWatch()
                    }
                }.onFailure { e ->
                    _s.value = _s.value.copy(error = "connect failed: ${e.message ?: e}")
                }
            }.onFailure { e ->
                _s.value = _s.value.copy(error = "roomEntry failed: ${e.message ?: e}")
            }
        }
    }

    private fun bindRoom(room: Room) {
        localMedia = LocalMediaController(room)
        // The collector holds this controller, so a later bindRoom does not redirect it.
        val m = localMedia
        viewModelScope.launch {
            m.state.collect {
                _localTrack.value = m.cameraTrack()
            }
        }
    }

    /** 2 Hz poll. */
    fun startHeartbeat() {
        viewModelScope.launch {
            while (true) {
                // 500 ms gives two ticks per second; the loop ends only when viewModelScope is
                // cancelled.
                delay(500)
                reduce(RtcEvent.StateTick)
            }
        }
    }
}
