package com.talvovia.app2.telemetry

import livekit.org.webrtc.VideoFrame
import livekit.org.webrtc.VideoProcessor
import livekit.org.webrtc.VideoSink

/**
 * Video processor that counts captured frames and forwards each one to the current [sink];
 * frames are dropped while [sink] is null.
 */
class FrameForwarder : VideoProcessor {
    var framesCaptured = 0
        private set
    private var sink: VideoSink? = null

    override fun onCapturerStarted(started: Boolean) {}

    override fun onCapturerStopped() {}

    override fun onFrameCaptured(frame: VideoFrame) {
        // Counted even while no sink is set, so the count includes dropped frames.
        framesCaptured++
        sink?.onFrame(frame)
    }

    /**
     * Passing null stops forwarding, but counting continues.
     */
    override fun setSink(sink: VideoSink?) {
        this.sink = sink
    }
}
