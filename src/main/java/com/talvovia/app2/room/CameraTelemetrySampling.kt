package com.talvovia.app2.room

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.talvovia.app2.telemetry.TelemetrySampler
import com.talvovia.app2.telemetry.VideoTelemetry
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.Track

/** My published camera track, the one the camera telemetry samples (null while none is published). */
internal fun RoomViewModel.localVideoTrack(): LocalVideoTrack? =
    lk?.localParticipant?.getTrackPublication(Track.Source.CAMERA)?.track as? LocalVideoTrack

/**
 * While our camera is live in the room (RoomScreen shows this with the QX VIDEO overlay): one
 * camera-telemetry session, sampled by [TelemetrySampler]; it ends when the camera goes off or the
 * room screen leaves.
 */
@Composable
internal fun CameraTelemetrySampling(vm: RoomViewModel) {
    LaunchedEffect(vm) {
        VideoTelemetry.sampleJob = coroutineContext[kotlinx.coroutines.Job]
        TelemetrySampler.run(vm.getApplication()) { vm.localVideoTrack() }
    }
}
