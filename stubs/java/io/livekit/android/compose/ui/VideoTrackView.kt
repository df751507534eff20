// Stand-in for LiveKit's compose components (io.livekit.android.compose.ui.VideoTrackView), which
// no registry serves. It does the component's work with the served livekit-android SDK: a
// TextureViewRenderer initialised by the room and attached to the track while in composition.
package io.livekit.android.compose.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import io.livekit.android.renderer.TextureViewRenderer
import io.livekit.android.room.Room
import io.livekit.android.room.track.VideoTrack
import livekit.org.webrtc.RendererCommon

@Composable
fun VideoTrackView(
    videoTrack: VideoTrack,
    modifier: Modifier = Modifier,
    room: Room,
    mirror: Boolean = false,
    scaleType: ScaleType = ScaleType.Fill,
) {
    val context = LocalContext.current
    val renderer = remember(room) { TextureViewRenderer(context).also { room.initVideoRenderer(it) } }
    DisposableEffect(videoTrack, renderer) {
        videoTrack.addRenderer(renderer)
        onDispose { videoTrack.removeRenderer(renderer) }
    }
    DisposableEffect(renderer) { onDispose { renderer.release() } }
    AndroidView(factory = { renderer }, modifier = modifier, update = {
        it.setMirror(mirror)
        it.setScalingType(
            if (scaleType == ScaleType.Fill) RendererCommon.ScalingType.SCALE_ASPECT_FILL
            else RendererCommon.ScalingType.SCALE_ASPECT_FIT
        )
    })
}
