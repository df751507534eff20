/*
 * Receives each video frame as a WebRTC VideoSink and forwards it, with the captured participant,
 * view model, index and track, to a static RoomViewModel method. Variant 0 uses onTrackFrame and
 * any other variant uses showWhenRenderable2. The sink keeps no state of its own between frames,
 * so each onFrame call stands alone.
 */
package com.talvovia.app2.room;

import io.livekit.android.room.track.VideoTrack;

import livekit.org.webrtc.VideoFrame;
import livekit.org.webrtc.VideoSink;

public final class RoomTrackSink implements VideoSink {
    public final String participant;
    public final RoomViewModel viewModel;
    public final int index;
    public final VideoTrack track;
    public final int variant;

    @Override
    public final void onFrame(final VideoFrame videoFrame) {
        switch (variant) {
            case 0 -> RoomViewModel.onTrackFrame(participant, viewModel, index, track, videoFrame);
            default -> RoomViewModel.showWhenRenderable2(participant, viewModel, index, track, videoFrame);
        }
    }

    public RoomTrackSink(final String participant, final RoomViewModel viewModel, final int index, final VideoTrack track, final int variant) {
        this.variant = variant;
        this.participant = participant;
        this.viewModel = viewModel;
        this.index = index;
        this.track = track;
    }
}
