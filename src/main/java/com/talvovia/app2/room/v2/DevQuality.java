/*
 * Supplies fixed LiveKit room options through a static factory; the private constructor leaves
 * INSTANCE as the only instance.
 */
package com.talvovia.app2.room.v2;

import io.livekit.android.RoomOptions;
import io.livekit.android.room.participant.VideoTrackPublishDefaults;
import io.livekit.android.room.track.CameraPosition;
import io.livekit.android.room.track.LocalVideoTrackOptions;
import io.livekit.android.room.track.VideoCaptureParameter;
import io.livekit.android.room.track.VideoEncoding;

import livekit.org.webrtc.RtpParameters;

public final class DevQuality {
    public static final int $stable = 0;

    public static final DevQuality INSTANCE = new DevQuality();

    private DevQuality() {}

    /**
     * Each call builds a new RoomOptions. Local video captures from the front camera at 960x540
     * and 30 fps. Publishing defaults to h264 at 1,500,000 bps and 24 fps with
     * MAINTAIN_RESOLUTION, so under bandwidth pressure WebRTC lowers the frame rate and keeps the
     * resolution.
     */
    public static RoomOptions roomOptions() {
        return new RoomOptions(
                false,
                false,
                null,
                null,
                new LocalVideoTrackOptions(
                        false,
                        null,
                        CameraPosition.FRONT,
                        new VideoCaptureParameter(960, 540, 30)
                ),
                null,
                new VideoTrackPublishDefaults(
                        new VideoEncoding(1_500_000, 24),
                        false,
                        "h264",
                        null,
                        null,
                        RtpParameters.DegradationPreference.MAINTAIN_RESOLUTION,
                        null
                ),
                null,
                null
        );
    }
}
