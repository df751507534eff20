package com.talvovia.app2.room

import android.os.SystemClock
import com.talvovia.app2.data.QxPerf
import com.talvovia.app2.telemetry.CameraTelemetry
import com.talvovia.app2.telemetry.FrameStats
import com.talvovia.app2.telemetry.IncidentLog
import com.talvovia.app2.telemetry.VideoBlackMonitor
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.track.RemoteAudioTrack
import io.livekit.android.room.track.RemoteVideoTrack
import io.livekit.android.room.track.RemoteTrackPublication
import io.livekit.android.room.track.TrackPublication
import io.livekit.android.room.track.VideoTrack
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import livekit.org.webrtc.VideoFrame
import livekit.org.webrtc.VideoSink

// What RoomEventCollector (the LiveKit room's event handler) asks of the view model: who a
// participant is, their remote camera tracks until a first frame shows, the viewer ledger of the
// camera telemetry, stage requests that arrive as data, and the reconnect after a dropped link.

/** The app's user id of a LiveKit participant ("<uid>" or "<uid>.<device>"), or null for anything else. */
internal fun RoomViewModel.uid(p: Participant): Int? = p.identity?.value?.substringBefore('.')?.toIntOrNull()

/** Whether the room shown now is a video live. */
internal fun RoomViewModel.isVideo(): Boolean = _s.value.entry?.room?.kind == "video"

/** Remembers a participant's display name (and avatar, from a JSON metadata "avatar") for the tiles. */
internal fun RoomViewModel.learnName(p: Participant) {
    val u = uid(p) ?: return
    p.name?.takeIf { it.isNotBlank() }?.let { guestNames[u] = it }
    val avatar = p.metadata?.let { m -> runCatching { json.parseToJsonElement(m).jsonObject["avatar"]?.jsonPrimitive?.content }.getOrNull() }
    if (!avatar.isNullOrBlank()) guestAvatars[u] = avatar
}

/** The label a viewer gets in the camera telemetry: "uid<id>" and the name we know for them. */
internal fun RoomViewModel.telemetryLabel(identity: String?): String {
    val u = identity?.substringBefore('.')?.toIntOrNull()
    val name = u?.let { guestNames[it] }
    return "uid${identity ?: "?"}" + (name?.let { " $it" } ?: "")
}

/** A viewer joined while we publish: logged, and opened in the incident log's viewer ledger (subscribe not yet seen). */
internal fun RoomViewModel.telemetryViewerJoined(identity: String?) {
    val label = telemetryLabel(identity)
    if (CameraTelemetry.enabled) CameraTelemetry.recordEvent("VIEWER_JOINED", label)
    synchronized(IncidentLog.lock) { IncidentLog.viewers.add(FrameStats(CameraTelemetry.getElapsedMs(), label)) }
    telemetryViewers()
}

/** The number of remote participants, which the encoder verdict reads as its active subscribers. */
internal fun RoomViewModel.telemetryViewers() {
    CameraTelemetry.sequenceNumber = lk?.remoteParticipants?.size ?: 0
}

/** The first remote track of this room arrived: the join-to-first-track time ("room_first_track"). */
internal fun RoomViewModel.perfFirstTrack(video: Boolean) {
    QxPerf.end("room_first_track", if (video) "video" else "audio", roomId)
}

/** A remote camera [vt] of [u] is subscribed: kept until a first frame shows, then the tiles are rebuilt. */
internal fun RoomViewModel.onRemoteVideoSubscribed(u: Int, vt: VideoTrack, publication: TrackPublication, participant: Participant) {
    remoteVideo[u] = vt
    pendingFirstFrame[u] = SystemClock.elapsedRealtime()
    learnName(participant)
    awaitFirstFrame(u, vt, publication.sid ?: "")
    // The black-video monitor samples the camera until its first frame (RoomBlackVideoWatch.kt).
    watchBlackVideo(u, vt, publication)
}

/** An unmuted remote camera shows once it delivers a frame; until then its tile waits. */
internal fun RoomViewModel.showWhenRenderable(u: Int, vt: VideoTrack, sid: String) {
    remoteVideo[u] = vt
    pendingFirstFrame[u] = SystemClock.elapsedRealtime()
    awaitFirstFrame(u, vt, sid, 1)
}

/**
 * A one-shot sink (RoomTrackSink, kind 0 after the subscription, 1 after an unmute): the first
 * frame ends the wait of [u]'s tile and tells the black-video monitor (RoomFirstFrames.kt). A wait
 * still running for [u] is taken off its track first.
 */
private fun RoomViewModel.awaitFirstFrame(u: Int, vt: VideoTrack, sid: String, kind: Int = 0) {
    firstFrameSinks[u]?.let { old ->
        val remote = old.track as? RemoteVideoTrack
        if (remote != null) RoomTrackThunk(this, remote, 2).invoke() else runCatching { old.track.removeRenderer(old) }
    }
    val sink = RoomTrackSink(sid, this, u, vt, kind)
    firstFrameSinks[u] = sink
    runCatching { vt.addRenderer(sink) }
}

/**
 * A viewer who joins late may wait for the next keyframe: when [u]'s camera has shown no frame
 * 8.5 s after subscribing, the subscription is renewed once (the new subscription asks for a
 * keyframe).
 */
internal fun RoomViewModel.watchLateJoin(publication: TrackPublication, vt: VideoTrack, u: Int) {
    viewModelScope.launch {
        delay(8_500)
        if (remoteVideo[u] !== vt || !pendingFirstFrame.containsKey(u)) return@launch
        if (CameraTelemetry.enabled) CameraTelemetry.recordEvent("LATE_JOIN_RESUBSCRIBE", "uid$u")
        val remote = publication as? RemoteTrackPublication ?: return@launch
        runCatching { remote.setSubscribed(false) }
        delay(300)
        runCatching { remote.setSubscribed(true) }
    }
}

/** Remote voices follow the room's sound switch: silent while soundOff. */
internal fun RoomViewModel.applySound() {
    val room = lk ?: return
    val volume = if (_s.value.soundOff) 0.0 else 1.0
    for (p in room.remoteParticipants.values) {
        for ((_, track) in p.audioTrackPublications) (track as? RemoteAudioTrack)?.setVolume(volume)
    }
}

/** The link quality of our own connection ("ok", "weak", "bad"), shown in the room. */
internal fun RoomViewModel.onQuality(quality: String) = _s.update { it.copy(quality = quality) }

/**
 * A data message from [from]: a guest's hand ({"t":"hand","from":uid}, optionally "audio") becomes
 * a join request for the host; a Ludo step ({"t":"ludo","v":version}, ludoAct) newer than the table shown reloads it
 * (ludoState); anything else is not for the room screen.
 */
internal fun RoomViewModel.onData(data: ByteArray, from: Int?) {
    val obj = runCatching { json.parseToJsonElement(data.decodeToString()).jsonObject }.getOrNull() ?: return
    when (obj["t"]?.jsonPrimitive?.content) {
        "hand" -> {
            val u = obj["from"]?.jsonPrimitive?.intOrNull ?: from ?: return
            if (myUid == 0 || myUid != hostUid || u == myUid) return
            val audioOnly = obj["audio"]?.jsonPrimitive?.booleanOrNull == true
            val name = guestNames[u] ?: "User $u"
            _s.update { st -> if (st.requests.any { it.uid == u }) st else st.copy(requests = st.requests + JoinRequest(u, name, audioOnly)) }
        }
        "ludo" -> if ((obj["v"]?.jsonPrimitive?.intOrNull ?: 0) > _s.value.ludoVersion) viewModelScope.launch { ludoState() }
    }
}

/**
 * The media link dropped unexpectedly: after a short pause, a fresh token and a new LiveKit room
 * (events collected again), unless the room changed or the link came back meanwhile.
 */
internal fun RoomViewModel.lkRetry() {
    val id = roomId
    viewModelScope.launch {
        delay(2_000)
        if (roomId != id || _s.value.connected) return@launch
        if (refreshAndReconnect()) {
            val room = lk ?: return@launch
            launch { collectLiveKitEvents(room, this@lkRetry, this) }
            connectLiveKit(room)
            rebuildTiles()
        }
    }
}
