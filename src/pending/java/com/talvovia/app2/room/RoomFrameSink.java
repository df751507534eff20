/*
 * Forwards every received video frame to the static RoomViewModel.handleFrame, with no captured
 * state.
 */
package com.talvovia.app2.room;

import livekit.org.webrtc.VideoFrame;
import livekit.org.webrtc.VideoSink;

public final class RoomFrameSink implements VideoSink {
    @Override
    public final void onFrame(final VideoFrame videoFrame) {
        RoomViewModel.handleFrame(videoFrame);
    }
}
