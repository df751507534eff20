package com.talvovia.app2.room

import android.content.Context
import livekit.org.webrtc.CapturerObserver
import livekit.org.webrtc.SurfaceTextureHelper
import livekit.org.webrtc.VideoCapturer
import livekit.org.webrtc.VideoFrame
import livekit.org.webrtc.VideoSink

/**
 * Pass-through capturer: frames pushed in through the [VideoSink] side are
 * converted to I420 and handed to the capturer observer while capturing is
 * running, so they can be published as a camera track.
 */
class ForwardCapturer : VideoCapturer, VideoSink {

    /**
     * Written from start/stop/dispose and read on whatever thread pushes frames, hence volatile.
     */
    @Volatile private var observer: CapturerObserver? = null
    @Volatile private var running = false

    override fun initialize(
        surfaceTextureHelper: SurfaceTextureHelper?,
        applicationContext: Context?,
        capturerObserver: CapturerObserver?,
    ) {
        observer = capturerObserver
    }

    // Size is whatever we push; the requested format is ignored.
    override fun startCapture(width: Int, height: Int, framerate: Int) {
        running = true
        observer?.onCapturerStarted(true)
    }

    override fun stopCapture() {
        running = false
        observer?.onCapturerStopped()
    }

    override fun changeCaptureFormat(width: Int, height: Int, framerate: Int) {}

    override fun dispose() {
        running = false
        observer = null
    }

    override fun isScreencast(): Boolean = false

    override fun onFrame(frame: VideoFrame) {
        // Reading observer once keeps a concurrent dispose() from nulling it between the check and
        // the use.
        val obs = observer ?: return
        if (!running) return
        // A failed conversion drops the frame. The incoming frame is not released here because the
        // pusher owns it.
        val i420 = runCatching { frame.buffer.toI420() }.getOrNull() ?: return
        val out = VideoFrame(i420, frame.rotation, frame.timestampNs)
        try {
            obs.onFrameCaptured(out)
        } finally {
            out.release()              // releases the converted I420 buffer
        }
    }
}
