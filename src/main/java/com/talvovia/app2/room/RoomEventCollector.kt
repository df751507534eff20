/*
 * Turns events from one LiveKit room into changes on a RoomViewModel's UI state, its per-user sets
 * and maps, and shared telemetry objects. Branches for disconnect, reconnecting and reconnected
 * act on view-model state only while viewModel.lk is still this collector's room, so events from a
 * room that has since been replaced leave the current state alone. A disconnect pauses every
 * monitored track, clears the tiles and then either retries or, on server removal, ends the
 * session. Track and participant events add or remove uids from stageUids, remoteVideo and
 * pendingFirstFrame, then call rebuildTiles to refresh the visible tiles. Values of any other type
 * fall through to an empty branch.
 */
package com.talvovia.app2.room

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.talvovia.app2.telemetry.IncidentLog
import com.talvovia.app2.telemetry.CameraTelemetry
import com.talvovia.app2.telemetry.EventLogger
import com.talvovia.app2.telemetry.VideoBlackMonitor
import io.livekit.android.events.DisconnectReason
import io.livekit.android.events.RoomEvent
import io.livekit.android.room.Room
import io.livekit.android.room.participant.ConnectionQuality
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.VideoTrack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Values are matched by runtime type, so the collector can be attached to a flow of any element
 * type; only the listed RoomEvent subtypes have any effect.
 */
internal class RoomEventCollector<T>(
    private val viewModel: RoomViewModel,
    private val room: Room,
    private val scope: CoroutineScope,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        when (value) {
            is RoomEvent.Disconnected -> {
                // Each track known to the black-frame monitor is paused and tagged once with
                // RECONNECT, whether or not this room is still the current one.
                VideoBlackMonitor.tracksBySid.values.forEach { s ->
                    s.paused = true
                    s.markOnce("RECONNECT")
                }
                EventLogger.log("ROOM_DISCONNECTED", "")
                EventLogger.attach(viewModel.getApplication<Application>())
                CameraTelemetry.markStart("disconnected")
                // Identity comparison: a room that was swapped out before it disconnected must not
                // clear the tiles or count a reconnect for the room that replaced it.
                if (viewModel.lk === room) {
                    viewModel.perfReconnects++
                    viewModel.levelJob?.cancel()
                    viewModel._s.update {
                        it.copy(
                            tiles = emptyList(),
                            connected = false,
                        )
                    }
                }
                // Retries only while this is the current room and roomId is non-zero; disconnects
                // started by the client, duplicate identity, removal by the server, and a deleted
                // or closed room never call lkRetry.
                if (viewModel.lk === room &&
                    viewModel.roomId != 0 &&
                    value.reason != DisconnectReason.CLIENT_INITIATED &&
                    value.reason != DisconnectReason.DUPLICATE_IDENTITY &&
                    value.reason != DisconnectReason.PARTICIPANT_REMOVED &&
                    value.reason != DisconnectReason.ROOM_DELETED &&
                    value.reason != DisconnectReason.ROOM_CLOSED
                ) {
                    viewModel.lkRetry()
                }
                // Removed by the server: the same live was opened on another device.
                if (viewModel.lk === room && viewModel.roomId != 0 &&
                    value.reason == DisconnectReason.PARTICIPANT_REMOVED
                ) {
                    // Polls first, ignoring any failure, then waits 600 ms; the session is closed
                    // only if roomId is still set and the state is neither kicked nor ended. The
                    // id is captured before roomId is zeroed so cleanup still receives it, and
                    // zeroing it keeps this block from closing the session twice.
                    viewModel.viewModelScope.launch {
                        runCatching { viewModel.poll() }
                        delay(600)
                        if (viewModel.roomId != 0 && !viewModel._s.value.kicked && !viewModel._s.value.ended) {
                            val id = viewModel.roomId
                            viewModel.roomId = 0
                            viewModel._s.update {
                                it.copy(
                                    kicked = true,
                                    onStage = false,
                                    kickedMessage = "This live is now open on your other phone",
                                )
                            }
                            viewModel.cleanup(id)
                        }
                    }
                }
            }

            is RoomEvent.Reconnecting -> {
                if (viewModel.lk === room) {
                    viewModel._s.update { it.copy(reconnecting = true) }
                }
            }

            is RoomEvent.Reconnected -> {
                if (viewModel.lk === room) {
                    viewModel._s.update { it.copy(connected = true, reconnecting = false) }
                }
            }

            is RoomEvent.ParticipantConnected -> {
                // A participant whose uid can't be resolved is only logged and named. A
                // participant that arrives with publications goes straight onto the stage; one
                // with none is added later by TrackPublished.
                viewModel.telemetryViewerJoined(value.participant.identity?.value)
                viewModel.learnName(value.participant)
                viewModel.uid(value.participant)?.let { u ->
                    if (value.participant.trackPublications.isNotEmpty()) viewModel.stageUids.add(u)
                    viewModel.rebuildTiles()
                }
            }

            is RoomEvent.TrackPublished -> {
                viewModel.learnName(value.participant)
                viewModel.uid(value.participant)?.let { u ->
                    viewModel.stageUids.add(u)
                    viewModel.rebuildTiles()
                }
                // Reapplies the fluent setting so a newly published track picks it up too.
                if (viewModel._s.value.fluent) viewModel.applyFluent()
            }

            is RoomEvent.TrackSubscribed -> {
                // Stamp the latest still-open frame stats entry with the subscribe time.
                synchronized(IncidentLog.lock) {
                    IncidentLog.viewers.findLast { it.minIntervalNs < 0L }?.let { stats ->
                        stats.minIntervalNs = CameraTelemetry.getElapsedMs()
                    }
                }
                CameraTelemetry.markStart("track subscribed")
                // Any track that is not a VideoTrack is labelled audio.
                val kind = if (value.track is VideoTrack) "video" else "audio"
                if (CameraTelemetry.enabled) CameraTelemetry.recordEvent("TRACK_SUBSCRIBED", kind)
                viewModel.learnName(value.participant)
                viewModel.perfFirstTrack(value.track is VideoTrack)
                viewModel.uid(value.participant)?.let { u ->
                    viewModel.stageUids.add(u)
                    val vt = value.track as? VideoTrack
                    if (vt != null) {
                        viewModel.onRemoteVideoSubscribed(u, vt, value.publication, value.participant)
                        // The probe is attached only while armed, and runCatching keeps a probe
                        // failure from skipping watchLateJoin and the tile rebuild.
                        if (QxPixelProbe.isArmed()) {
                            runCatching {
                                QxPixelProbe.attachRemote(
                                    vt.rtcTrack,
                                    "uid$u"
                                )
                            }
                        }
                        viewModel.watchLateJoin(value.publication, vt, u)
                    }
                    viewModel.rebuildTiles()
                }
                // Reapplies the sound setting while sound is off, so newly subscribed audio
                // follows it.
                if (viewModel._s.value.soundOff) viewModel.applySound()
            }

            is RoomEvent.TrackUnsubscribed -> {
                // A missing sid becomes the empty string; both monitor maps are still cleaned,
                // pendingTracks by matching entry values rather than keys.
                val sid = value.publications.sid ?: ""
                VideoBlackMonitor.tracksBySid.remove(sid)
                VideoBlackMonitor.pendingTracks.entries
                    .removeAll { it.value == sid }
                viewModel.uid(value.participant)?.let { u ->
                    if (value.track is VideoTrack) {
                        // Only a video unsubscribe drops the user's pending frame and remote
                        // video; an audio unsubscribe just rebuilds the tiles.
                        viewModel.pendingFirstFrame.remove(u)
                        viewModel.remoteVideo.remove(u)
                    }
                    viewModel.rebuildTiles()
                }
            }

            is RoomEvent.TrackUnpublished -> {
                viewModel.uid(value.participant)?.let { u ->
                    if (value.publication.source == Track.Source.CAMERA) viewModel.remoteVideo.remove(u)
                    viewModel.rebuildTiles()
                }
            }

            is RoomEvent.TrackMuted -> {
                // A microphone mute changes the tiles only in video mode, and it is handled even
                // when the participant has no uid.
                if (value.publication.source == Track.Source.MICROPHONE && viewModel.isVideo()) viewModel.rebuildTiles()
                viewModel.uid(value.participant)?.let { u ->
                    if (value.publication.source == Track.Source.CAMERA && u != viewModel.myUid) {
                        val sid = value.publication.sid ?: ""
                        VideoBlackMonitor.tracksBySid[sid]?.apply {
                            closed = true
                            markOnce("PUBLICATION_MUTED")
                        }
                        viewModel.pendingFirstFrame.remove(u)
                        viewModel.remoteVideo.remove(u)
                        viewModel.rebuildTiles()
                    }
                }
            }

            is RoomEvent.TrackUnmuted -> {
                // In video mode, a remote camera or microphone unmute puts the user back on stage
                // before any rebuild below.
                viewModel.uid(value.participant)?.let { u ->
                    if (u != viewModel.myUid && viewModel.isVideo() &&
                        (value.publication.source == Track.Source.CAMERA || value.publication.source == Track.Source.MICROPHONE)
                    ) {
                        viewModel.stageUids.add(u)
                    }
                }
                if (value.publication.source == Track.Source.MICROPHONE && viewModel.isVideo()) viewModel.rebuildTiles()
                viewModel.uid(value.participant)?.let { u ->
                    if (value.publication.source == Track.Source.CAMERA && u != viewModel.myUid) {
                        val sid = value.publication.sid ?: ""
                        VideoBlackMonitor.tracksBySid[sid]?.markOnce("PUBLICATION_UNMUTED")
                        val vt = value.publication.track as? VideoTrack
                        // With a track object present, showWhenRenderable decides when the tile
                        // appears; without one, the tiles are rebuilt at once.
                        if (vt != null) viewModel.showWhenRenderable(u, vt, value.publication.sid ?: "") else viewModel.rebuildTiles()
                    }
                }
            }

            is RoomEvent.ParticipantDisconnected -> {
                // The identity may be null; telemetryLabel is given it as it is.
                val id = value.participant.identity?.value
                val label = viewModel.telemetryLabel(id)
                if (CameraTelemetry.enabled) CameraTelemetry.recordEvent("VIEWER_LEFT", label)
                viewModel.telemetryViewers()
                // Every per-user entry is removed, so a participant who rejoins starts with no
                // leftover video, name or avatar.
                viewModel.uid(value.participant)?.let { u ->
                    viewModel.remoteVideo.remove(u)
                    viewModel.stageUids.remove(u)
                    viewModel.guestNames.remove(u)
                    viewModel.guestAvatars.remove(u)
                    viewModel.rebuildTiles()
                }
            }

            is RoomEvent.TrackStreamStateChanged -> {
                EventLogger.log("STREAM_STATE_CHANGED", "state=${value.streamState} sid=${value.trackPublication.sid}")
            }

            is RoomEvent.DataReceived -> {
                // The sender uid is null when there is no participant or its uid can't be
                // resolved; onData receives the payload either way.
                viewModel.onData(
                    value.data,
                    value.participant?.let { p -> viewModel.uid(p) },
                )
            }

            is RoomEvent.ActiveSpeakersChanged -> viewModel._s.update { state ->
                state.copy(
                    speaking = value.speakers.mapNotNull { viewModel.uid(it) }.toSet(),
                )
            }

            is RoomEvent.ConnectionQualityChanged -> {
                // Only the local participant's quality is reported, reduced to three levels:
                // EXCELLENT or GOOD give "ok", POOR gives "weak", and any other value gives "bad".
                if (value.participant == room.localParticipant) {
                    viewModel.onQuality(
                        when (value.quality) {
                            ConnectionQuality.EXCELLENT,
                            ConnectionQuality.GOOD -> "ok"

                            ConnectionQuality.POOR -> "weak"
                            else -> "bad"
                        },
                    )
                }
            }
            else -> {}
        }
    }
}
