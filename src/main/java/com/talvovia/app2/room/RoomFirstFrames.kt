package com.talvovia.app2.room

import androidx.lifecycle.viewModelScope
import com.talvovia.app2.telemetry.VideoBlackMonitor
import io.livekit.android.room.track.RemoteVideoTrack
import io.livekit.android.room.track.VideoTrack
import kotlinx.coroutines.launch
import livekit.org.webrtc.VideoFrame

// The first-frame wait of a remote camera's tile: RoomMediaEvents.awaitFirstFrame puts a
// RoomTrackSink on the track (kind 0 after the subscription, kind 1 after an unmute); its first
// frame (RoomViewModel.onTrackFrame / showWhenRenderable2, on WebRTC's frame thread) takes the
// sink out of [RoomViewModel.firstFrameSinks] and hands the rest to the main thread as
// RoomTrackThunk(vm, track, 2) (the sink comes off the track) and then kind 0 (the tile shows)
// or kind 1 (the tile shows again after the unmute).

/**
 * A frame reached [u]'s first-frame sink on [track]; only the first one of the sink still
 * registered for that track counts. [sid] is the track's sid the black-video monitor knows.
 */
internal fun RoomViewModel.firstFrameArrived(sid: String, u: Int, track: VideoTrack, frame: VideoFrame, afterUnmute: Boolean) {
    val sink = firstFrameSinks[u]?.takeIf { it.track === track } ?: return
    if (!firstFrameSinks.remove(u, sink)) return
    if (afterUnmute) VideoBlackMonitor.tracksBySid[sid]?.markOnce("FIRST_FRAME_AFTER_UNMUTE")
    else VideoBlackMonitor.onSinkFrame(frame.rotatedWidth, frame.rotatedHeight, sid)
    viewModelScope.launch {
        runCatching { track.removeRenderer(sink) }
        val remote = track as? RemoteVideoTrack ?: return@launch
        RoomTrackThunk(this@firstFrameArrived, remote, if (afterUnmute) 1 else 0).invoke()
    }
}

/** The uid whose shown remote camera is [track], or null when it is no longer shown. */
private fun RoomViewModel.ownerOf(track: VideoTrack): Int? = remoteVideo.entries.firstOrNull { it.value === track }?.key

/** A subscribed camera showed its first frame: its tile stops waiting and the tiles are rebuilt. */
internal fun RoomViewModel.showFirstFrame(track: RemoteVideoTrack): Any {
    val u = ownerOf(track) ?: return Unit
    pendingFirstFrame.remove(u)
    rebuildTiles()
    return Unit
}

/**
 * An unmuted camera delivers frames again: the tile comes back (the wait showWhenRenderable
 * started ends) and the black-video monitor's session, closed by the mute, is told it was renewed.
 */
internal fun RoomViewModel.showAfterUnmute(track: RemoteVideoTrack): Any {
    val u = ownerOf(track) ?: return Unit
    pendingFirstFrame.remove(u)
    track.sid?.let { VideoBlackMonitor.tracksBySid[it]?.markOnce("RENDERABLE_AGAIN") }
    rebuildTiles()
    return Unit
}

/** Takes every first-frame sink still waiting on [track] off it (a newer wait replaces them). */
internal fun RoomViewModel.releaseFirstFrameSinks(track: RemoteVideoTrack): Any {
    for ((u, sink) in firstFrameSinks.entries.toList()) {
        if (sink.track === track && firstFrameSinks.remove(u, sink)) runCatching { track.removeRenderer(sink) }
    }
    return Unit
}
