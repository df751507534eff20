package com.talvovia.app2.room

import androidx.lifecycle.viewModelScope
import com.talvovia.app2.telemetry.TimingSession
import com.talvovia.app2.telemetry.VideoBlackMonitor
import io.livekit.android.room.track.RemoteTrackPublication
import io.livekit.android.room.track.TrackPublication
import io.livekit.android.room.track.VideoTrack
import kotlinx.coroutines.launch
import probes.TrackProbes

// The black-video watch of a remote camera: VideoBlackMonitor samples the publication through
// TrackProbes for up to 30 s, until the tile's first sink frame (awaitFirstFrame reports it under
// the track's sid) or a verdict on why the square stayed black.

/** The subscription state of [publication] ("SUBSCRIBED", "UNSUBSCRIBED" ...), the monitor's codec probe. */
internal fun RoomViewModel.subscriptionStatusNameOf(publication: RemoteTrackPublication): String =
    publication.subscriptionStatus.name

/** The stream state of [publication]'s track ("ACTIVE" / "PAUSED"), null before the track is there. */
internal fun RoomViewModel.publicationLabelOf(publication: RemoteTrackPublication): String? =
    publication.track?.streamState?.name

/**
 * Starts watching [u]'s remote camera [vt] (subscribed as [publication]): a TimingSession under
 * the track's sid in VideoBlackMonitor.tracksBySid, sampled with RemoteTrackThunk's two probes
 * (stream state, subscription state), whether the tile is still waiting, the published size and
 * the mute flag.
 */
internal fun RoomViewModel.watchBlackVideo(u: Int, vt: VideoTrack, publication: TrackPublication) {
    val remote = publication as? RemoteTrackPublication ?: return
    val sid = publication.sid.ifBlank { return }
    val session = TimingSession(0, "remote", "uid$u", sid, VideoBlackMonitor.monitorsStarted.incrementAndGet().toInt())
    VideoBlackMonitor.tracksBySid[sid] = session
    @Suppress("UNCHECKED_CAST")
    val probes = TrackProbes(
        RemoteTrackThunk(this, remote, 1) as () -> String?,
        RemoteTrackThunk(this, remote, 0) as () -> String,
        { remoteVideo[u] === vt },
        { remote.dimensions?.width ?: 0 },
        { remote.dimensions?.height ?: 0 },
        { remote.muted },
    )
    viewModelScope.launch { VideoBlackMonitor.monitorTrack(session, probes, null) }
}
