/*
 * Holds one video test setting (codec, profile index, bitrate in kbps, degradation preference) and
 * converts it into LiveKit RoomOptions. Capture size, capture fps and encoder fps all come from
 * the single profile resolved from LAB_PROFILES.
 */
package com.talvovia.app2.room.v2.qualitylab

import io.livekit.android.RoomOptions
import io.livekit.android.room.participant.VideoTrackPublishDefaults
import io.livekit.android.room.track.LocalVideoTrackOptions
import io.livekit.android.room.track.VideoCaptureParameter
import io.livekit.android.room.track.VideoEncoding

data class LabConfig(
    val codec: LabCodec = LabCodec.H264,
    val profileIndex: Int = 0,
    val bitrateKbps: Int = QualityLabConfigKt.getLAB_PROFILES()[0].defaultKbps,
    val deg: LabDeg = LabDeg.BALANCED,
) {
    /**
     * The index is clamped into the list's range, so with three profiles an index of 7 resolves to
     * the last profile and -2 to the first.
     */
    val profile: LabProfile
        get() = QualityLabConfigKt.getLAB_PROFILES().let { it[profileIndex.coerceIn(it.indices)] }

    val tag: String
        get() = "${codec.label}/${profile.label}/${bitrateKbps}k/${deg.label}"

    /**
     * The bitrate is converted from kbps to bps, so 1500 becomes 1,500,000. Simulcast is off, so
     * one encoding carries that whole bitrate.
     */
    fun roomOptions(): RoomOptions = RoomOptions(
        false,
        false,
        videoTrackCaptureDefaults = LocalVideoTrackOptions(
            captureParams = VideoCaptureParameter(
                width = profile.width,
                height = profile.height,
                maxFps = profile.fps,
            ),
        ),
        videoTrackPublishDefaults = VideoTrackPublishDefaults(
            videoEncoding = VideoEncoding(
                maxBitrate = bitrateKbps * 1000,
                maxFps = profile.fps,
            ),
            simulcast = false,
            videoCodec = codec.mime,
            degradationPreference = deg.pref,
        ),
    )
}
