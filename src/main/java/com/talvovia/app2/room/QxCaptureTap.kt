/*
 * Sits between a camera capturer and its sink as a WebRTC VideoProcessor, reporting every frame to
 * CapturePipeline stages and CameraTelemetry and ticking the fps runner. Frames either go straight
 * to the sink or, when a delegate is set, go through that delegate, whose output returns through
 * beautyOutSink to the current sink. Capturer start state is latched, so a runner attached later
 * still receives it. Fields are volatile because the setters and the frame callbacks may run on
 * different threads.
 */
package com.talvovia.app2.room

import com.talvovia.app2.telemetry.CameraTelemetry
import com.talvovia.app2.telemetry.CapturePipeline
import livekit.org.webrtc.VideoFrame
import livekit.org.webrtc.VideoProcessor
import livekit.org.webrtc.VideoSink

class QxCaptureTap : VideoProcessor {
    @Volatile private var delegate: VideoProcessor? = null
    @Volatile private var sink: VideoSink? = null
    @Volatile private var loggedFirst = false
    // Latched so a runner attached later still learns the capturer state.
    @Volatile private var capturerStarted: Boolean? = null
    @Volatile private var fpsRunner: QxFpsPolicyRunner? = null

    /** Whether frames go through the beauty processor. */
    fun hasDelegate() = delegate != null

    /**
     * The delegate is pointed at beautyOutSink rather than the sink itself, so its output is still
     * stage-reported; a null sink detaches the delegate's output.
     */
    override fun setSink(sink: VideoSink?) {
        this.sink = sink
        delegate?.setSink(if (sink == null) null else beautyOutSink)
    }

    /**
     * Reads sink on each frame, so delegate output follows later setSink calls; with no sink the
     * frame is only counted.
     */
    private val beautyOutSink = VideoSink { frame ->
        CapturePipeline.beautyOutputStage.onFrame(
            frame.buffer.width,
            frame.buffer.height,
            frame.rotation,
            frame.timestampNs,
        )
        sink?.onFrame(frame)
    }

    override fun onCapturerStarted(success: Boolean) {
        // Stored before notifying anyone, so setFpsRunner can replay it.
        capturerStarted = success
        QxGoLiveTrace.ok(
            "capturer started",
            "success=$success runner=${if (fpsRunner != null) "attached" else "not attached yet · state latched"}",
        )
        fpsRunner?.onCapturerStarted(success)
        delegate?.onCapturerStarted(success)
    }
    override fun onCapturerStopped() {
        // Null means a runner attached after a stop receives no replay.
        capturerStarted = null
        QxGoLiveTrace.ok("capturer stopped")
        fpsRunner?.cancel("capturer stopped")
        delegate?.onCapturerStopped()
    }

    override fun onFrameCaptured(frame: VideoFrame) {
        // Read once so this frame sees a single sink even if setSink runs concurrently.
        val s = sink
        val buffer = frame.buffer
        CapturePipeline.capturerStage.onFrame(
            buffer.width,
            buffer.height,
            frame.rotation,
            frame.timestampNs,
        )
        CameraTelemetry.recordFrame(buffer.width, buffer.height, frame.rotation)
        fpsRunner?.onFrame()
        // Logged once until resetFirstFrameLog is called.
        if (!loggedFirst) {
            loggedFirst = true
            QxGoLiveTrace.ok(
                "first camera frame",
                "${buffer.width}x${buffer.height} texture=${buffer is VideoFrame.TextureBuffer} beauty=${delegate != null}",
            )
        }
        // The stage counts, telemetry and fps tick above still run without a sink; only delivery
        // is skipped.
        if (s == null) return
        // Without a delegate frames pass straight through.
        val proc = delegate
        if (proc == null) {
            s.onFrame(frame)
            return
        }
        CapturePipeline.beautyInputStage.onFrame(
            buffer.width,
            buffer.height,
            frame.rotation,
            frame.timestampNs,
        )
        runCatching { proc.onFrameCaptured(frame) }
            .onFailure {
                // A throwing processor costs only this frame: it is forwarded unprocessed.
                QxGoLiveTrace.fail("beauty processor threw · frame forwarded unprocessed", it)
                s.onFrame(frame)
            }
    }

    /** Lets the next captured frame be logged again. */
    fun resetFirstFrameLog() { loggedFirst = false }

    fun setDelegate(processor: VideoProcessor?) {
        delegate = processor
        // Wiring the output here means delegate frames reach the sink whichever setter ran first.
        if (processor != null) {
            processor.setSink(beautyOutSink)
            CapturePipeline.beautyInputStage.apply {
                deviceLabel = "QxCaptureTap · frames offered to the beauty processor"
                instrumented = true
            }
            CapturePipeline.beautyOutputStage.apply {
                deviceLabel = "QxCaptureTap · frames returned by the beauty processor"
                instrumented = true
            }
        } else {
            // Marks both beauty stages as uninstrumented while frames bypass any processor.
            CapturePipeline.beautyInputStage.apply {
                instrumented = false
                deviceLabel = null
            }
            CapturePipeline.beautyOutputStage.apply {
                instrumented = false
                deviceLabel = null
            }
        }
    }

    fun setFpsRunner(runner: QxFpsPolicyRunner?) {
        fpsRunner = runner
        // Replays the capturer state latched before the runner was attached.
        if (runner != null) capturerStarted?.let(runner::onCapturerStarted)
    }
}
