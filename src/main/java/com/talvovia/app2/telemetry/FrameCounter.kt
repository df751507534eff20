package com.talvovia.app2.telemetry

import livekit.org.webrtc.VideoFrame
import livekit.org.webrtc.VideoSink

/** Video sink that only counts the frames it receives. */
class FrameCounter : VideoSink {
    /**
     * Incremented once per delivered frame; nothing here resets it.
     */
    var frameCount: Int = 0
    override fun onFrame(frame: VideoFrame) { frameCount++ }
}
