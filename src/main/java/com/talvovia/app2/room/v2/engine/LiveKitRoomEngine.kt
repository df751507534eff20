/*
 * Connects to a LiveKit room from a RoomEntry's credentials and turns the SDK's room events into
 * app-level RtcEvent values, dropping participant and track events for the local uid. connect or
 * reconnect creates the Room and stores it in room. The caller then runs collectEvents on that
 * Room, and can call initialSync to emit events for participants who were already present. Both
 * paths share the uid parsing and the remoteVideo map, which holds the current remote camera track
 * per uid and is cleared whenever the Room is torn down. Incoming data messages are decoded as
 * UTF-8 and emitted on data.
 */
package com.talvovia.app2.room.v2.engine

import android.content.Context
import com.talvovia.app2.data.RoomEntry
import com.talvovia.app2.room.v2.state.Role
import io.livekit.android.ConnectOptions
import io.livekit.android.LiveKit
import io.livekit.android.RoomOptions
import io.livekit.android.events.RoomEvent
import io.livekit.android.room.Room
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.track.DataPublishReliability
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.VideoTrack
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import app.api.ApiClient

/**
 * Wraps a LiveKit [Room] and exposes its events, data messages and remote
 * camera tracks as flows of [RtcEvent], [String] and [VideoTrack].
 */
class LiveKitRoomEngine(private val appContext: Context) {

    // Broadcast bus. replay=0: events are not replayed to new collectors.
    private val _events = MutableSharedFlow<RtcEvent>(extraBufferCapacity = 256)
    /**
     * tryEmit never suspends. When there are subscribers and the 256-slot buffer is full, the
     * event is dropped; when there are no subscribers, it is discarded.
     */
    val events: Flow<RtcEvent> = _events.asSharedFlow()

    /**
     * Carries the decoded text of DataReceived events, with the same tryEmit drop rules as events
     * but a 64-slot buffer.
     */
    private val _data = MutableSharedFlow<String>(extraBufferCapacity = 64)
    val data: Flow<String> = _data.asSharedFlow()

    // uid -> remote camera track, registered/unregistered from live track events.
    private val _remoteVideo = MutableStateFlow<Map<Int, VideoTrack>>(emptyMap())
    /**
     * Each change assigns a new map, so collectors get a fresh snapshot; assigning a map equal to
     * the current one emits nothing.
     */
    val remoteVideo: StateFlow<Map<Int, VideoTrack>> = _remoteVideo.asStateFlow()

    /**
     * Written by connect, reconnect and disconnect, and read by the other methods, possibly from
     * other threads.
     */
    @Volatile
    var room: Room? = null
        private set
    /**
     * Returns false when there is no Room or when the permissions are still null.
     */
    fun canPublishNow(): Boolean = room?.localParticipant?.permissions?.canPublish == true
    suspend fun connect(entry: RoomEntry, options: RoomOptions? = null): Room {
        val lk = entry.livekit ?: error("RoomEntry has no LiveKit credentials")
        // Falls back to RoomOptions(false, false) when no options are given.
        val r = LiveKit.create(appContext, options ?: RoomOptions(false, false))
        // Stored before connect suspends, so disconnect and canPublishNow already see this Room
        // while connecting; if connect throws, room still holds it.
        room = r
        r.connect(lk.url, lk.token, ConnectOptions(audio = false))
        // SDK is connected here.
        _events.tryEmit(RtcEvent.RoomConnected)
        return r
    }
    suspend fun reconnect(entry: RoomEntry, options: RoomOptions? = null): Room {
        // Each teardown step is wrapped so that a failure in one does not stop the rest or the new
        // connect.
        runCatching { room?.disconnect() }
        runCatching { room?.release() }
        // Cleared before connecting so that no camera tracks from the old Room remain visible.
        _remoteVideo.value = emptyMap()
        room = null
        return connect(entry, options)
    }
    fun disconnect() {
        runCatching { room?.disconnect() }
        runCatching { room?.release() }
        room = null
        // Leaves the SDK untouched when room is already null.
        _remoteVideo.value = emptyMap()
    }
    /** Polls the local participant's publish permission until it is granted
     * or [timeoutMs] has elapsed. */
    suspend fun awaitPublishGrant(timeoutMs: Long = 3000L): Boolean {
        // Returns false at once when there is no Room.
        val r = room ?: return false
        // elapsed counts sleeps, not wall time: with the 3000 ms default the loop checks up to 30
        // times, 100 ms apart, then once more.
        var elapsed = 0L
        while (elapsed < timeoutMs) {
            if (r.localParticipant.permissions?.canPublish == true) return true
            delay(100)
            elapsed += 100
        }
        // This is the last check after the final delay; with timeoutMs of zero or less it is the
        // only check.
        return r.localParticipant.permissions?.canPublish == true
    }
    suspend fun sendData(text: String) {
        val r = room ?: return
        runCatching {
            // Failures are swallowed, and without a Room the text is dropped, so callers get no
            // signal either way.
            r.localParticipant.publishData(text.toByteArray(Charsets.UTF_8), DataPublishReliability.RELIABLE)
        }
    }
    suspend fun joinRoom(roomId: Int) {
        runCatching {
            // Any exception from the API call is swallowed.
            ApiClient.getRoomChat("join_room", roomId)
        }
    }
    suspend fun collectEvents(room: Room, localUid: Int, hostUid: Int) {
        // Suspends for as long as the Room's event flow runs; cancel the calling coroutine to stop
        // it.
        room.events.events.collect { event ->
            if (event is RoomEvent.DataReceived) {
                runCatching {
                    _data.tryEmit(String(event.data, Charsets.UTF_8))
                }
            }
            // The registry is updated before the mapped event is emitted, so a collector reacting
            // to TrackSubscribed already finds the camera track in remoteVideo.
            updateRegistry(event, localUid)
            map(event, localUid, hostUid)?.let { _events.tryEmit(it) }
        }
    }

    /**
     * Seed state for participants already present in the room: remotes get
     * ParticipantConnected + their current publications; the local user is
     * skipped.
     */
    fun initialSync(room: Room, localUid: Int, hostUid: Int) {
        for (p in room.remoteParticipants.values) {
            val u = uid(p) ?: continue
            if (u == localUid) continue
            // Unlike the ParticipantConnected built in map, this one carries the sid.
            _events.tryEmit(RtcEvent.ParticipantConnected(u, System.nanoTime(), sid = sidStr(p), name = p.name, role = roleFor(u, hostUid)))
            for (pub in p.trackPublications.values) {
                val src = src(pub.source)
                // Sources other than camera and microphone are skipped here, while map passes them
                // on as UNKNOWN.
                if (src == TrackSource.UNKNOWN) continue
                // A muted publication is reported only as TrackMuted, never also as
                // TrackPublished.
                _events.tryEmit(if (pub.muted) RtcEvent.TrackMuted(u, src) else RtcEvent.TrackPublished(u, src))
                if (pub.subscribed) {
                    _events.tryEmit(RtcEvent.TrackSubscribed(u, src))
                    // Register already subscribed camera tracks too.
                    if (src == TrackSource.CAMERA) {
                        (pub.track as? VideoTrack)?.let { registerVideo(u, it) }
                    }
                }
            }
        }
    }

    /**
     * Replaces any earlier track for the same uid.
     */
    private fun registerVideo(uid: Int, track: VideoTrack) { _remoteVideo.value = _remoteVideo.value + (uid to track)
    }

    private fun unregisterVideo(uid: Int) {
        // Assigns only when the uid is present.
        if (uid in _remoteVideo.value) _remoteVideo.value = _remoteVideo.value - uid
    }

    /** Registry upkeep: track remote CAMERA renderers as they (un)subscribe/leave. */
    private fun updateRegistry(event: RoomEvent, localUid: Int) {
        // The CAMERA checks compare the raw SDK source and do not go through src().
        when (event) {
            is RoomEvent.TrackSubscribed -> {
                // uid parses the identity: "42.x" and "42" both give 42, while "guest" gives null,
                // so events from such participants leave the registry alone.
                val u = uid(event.participant) ?: return
                if (u == localUid) return
                if (event.publication.source == Track.Source.CAMERA) {
                    (event.track as? VideoTrack)?.let { registerVideo(u, it) }
                }
            }
            is RoomEvent.TrackUnsubscribed ->
                uid(event.participant)?.let { u -> if (event.publications.source == Track.Source.CAMERA) unregisterVideo(u) }
            is RoomEvent.TrackUnpublished ->
                uid(event.participant)?.let { u -> if (event.publication.source == Track.Source.CAMERA) unregisterVideo(u) }
            is RoomEvent.ParticipantDisconnected ->
                uid(event.participant)?.let { u -> unregisterVideo(u) }
            else -> {}
        }
    }

    /** Translate a raw SDK event to an [RtcEvent]; null for unhandled events
     * and for participant and track events of the local participant. */
    private fun map(e: RoomEvent, localUid: Int, hostUid: Int): RtcEvent? = when (e) {
        is RoomEvent.Connected -> RtcEvent.RoomConnected
        is RoomEvent.Reconnecting -> RtcEvent.RoomReconnecting
        is RoomEvent.Reconnected -> RtcEvent.RoomReconnected
        is RoomEvent.Disconnected -> RtcEvent.RoomDisconnected

        is RoomEvent.ParticipantConnected ->
            uid(e.participant)?.takeIf { it != localUid }?.let {
                // System.nanoTime is monotonic, so this timestamp orders events and measures
                // intervals but is not a clock time.
                RtcEvent.ParticipantConnected(it, System.nanoTime(), name = e.participant.name, role = roleFor(it, hostUid))
            }
        is RoomEvent.ParticipantDisconnected ->
            uid(e.participant)?.takeIf { it != localUid }?.let { RtcEvent.ParticipantDisconnected(it, System.nanoTime()) }

        is RoomEvent.TrackPublished ->
            uid(e.participant)?.takeIf { it != localUid }?.let { RtcEvent.TrackPublished(it, src(e.publication.source)) }
        is RoomEvent.TrackUnpublished ->
            uid(e.participant)?.takeIf { it != localUid }?.let { RtcEvent.TrackUnpublished(it, src(e.publication.source)) }
        is RoomEvent.TrackSubscribed ->
            uid(e.participant)?.takeIf { it != localUid }?.let { RtcEvent.TrackSubscribed(it, src(e.publication.source)) }
        is RoomEvent.TrackUnsubscribed ->
            uid(e.participant)?.takeIf { it != localUid }?.let { RtcEvent.TrackUnsubscribed(it, src(e.publications.source)) }
        is RoomEvent.TrackMuted ->
            uid(e.participant)?.takeIf { it != localUid }?.let { RtcEvent.TrackMuted(it, src(e.publication.source)) }
        is RoomEvent.TrackUnmuted ->
            uid(e.participant)?.takeIf { it != localUid }?.let { RtcEvent.TrackUnmuted(it, src(e.publication.source)) }

        is RoomEvent.ActiveSpeakersChanged ->
            RtcEvent.ActiveSpeakers(e.speakers.mapNotNull { uid(it) }.toSet())

        else -> null
    }

    // The uid is the part of the identity before the first '.'.
    private fun uid(p: Participant): Int? = p.identity?.value?.substringBefore('.')?.toIntOrNull()
    /**
     * Reading sid is wrapped so that an exception yields null instead of aborting initialSync.
     */
    private fun sidStr(p: Participant): String? = runCatching { p.sid.value }.getOrNull()
    /**
     * With hostUid 7, uid 7 maps to HOST and uid 12 maps to GUEST.
     */
    private fun roleFor(uid: Int, hostUid: Int): Role = if (uid == hostUid) Role.HOST else Role.GUEST
    /**
     * Null and every other source, such as screen share, map to UNKNOWN.
     */
    private fun src(s: Track.Source?): TrackSource = when (s) {
        Track.Source.CAMERA -> TrackSource.CAMERA
        Track.Source.MICROPHONE -> TrackSource.MICROPHONE
        else -> TrackSource.UNKNOWN
    }
}
