package com.talvovia.app2.room

import android.content.Context
import android.util.Log
import livekit.org.webrtc.Loggable
import livekit.org.webrtc.Logging
import livekit.org.webrtc.PeerConnectionFactory
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A log tap on WebRTC's logging, installed at `Logging.Severity.LS_INFO`. It filters by keyword,
 * logs the matching lines with a time offset and counts keyframe and config-frame events.
 */
object QxRtcTrace {

    private const val TAG = "QxRtc"

    /** Keywords searched live by the tap. */
    private val KEEP = listOf(
        "Sync frame", "config frame", "Config frame",
        "initEncode", "Dropped frame", "createEncoder", "Codec", "codec",
        "resolution", "Resetting", "bitrate mode", "profile",
        "MediaCodec", "Encoder", "encoder",
        "QxTapSentinel",
    )

    @Volatile private var installed = false
    /** The time base for the `+ms` offsets of the tap lines. */
    @Volatile private var t0 = 0L

    // Counters of keyframe and config-frame log lines.
    @Volatile var syncFrames: Int = 0; private set
    @Volatile var configFramesGenerated: Int = 0; private set
    @Volatile var configFramesPrepended: Int = 0; private set

    // Tap self-test. A tap that delivers nothing is INDISTINGUISHABLE from a broken one, so the
    // silence case cannot be trusted to mean anything until self-proven.
    private const val SENTINEL = "QxTapSentinel"
    private val sentinelSeen = AtomicBoolean(false)
    @Volatile private var tapProven = false

    /**
     * Idempotent install.
     */
    fun install(ctx: Context) {
        if (installed) return
        // Set before initializing, so later install calls do not retry a failed initialization.
        // Only reinstallAndVerify clears it.
        installed = true
        t0 = System.currentTimeMillis()
        // The sentinel gets through this keyword filter only because "QxTapSentinel" is listed in
        // KEEP. Removing it from KEEP would make every self-test fail.
        val logger = RtcLogForwarder()
        val r = runCatching {
            val opts = PeerConnectionFactory.InitializationOptions
                .builder(ctx)
                .setInjectableLogger(logger, Logging.Severity.LS_INFO)
                .createInitializationOptions()
            PeerConnectionFactory.initialize(opts)
            Log.i(TAG, "log tap installed at LS_INFO")
        }
        r.onFailure { Log.e(TAG, "could not install the log tap: ${it.message}") }
    }

    /**
     * The tap's log callback (RtcLogForwarder forwards each WebRTC log line here): keeps the lines
     * that match KEEP, counts keyframe and config-frame lines and records the sentinel.
     */
    @JvmStatic
    fun handleLog(message: String, severity: Logging.Severity, tag: String) {
        if (KEEP.none { message.contains(it) || tag.contains(it) }) return
        // Took the sentinel: record and keep it out of the log.
        if (message.contains(SENTINEL)) { sentinelSeen.set(true); return }
        when {
            "Sync frame" in message -> synchronized(this) { syncFrames++ }
            "Prepending config frame" in message -> synchronized(this) { configFramesPrepended++ }
            "Config frame generated" in message -> synchronized(this) { configFramesGenerated++ }
        }
        // Offsets restart from zero after each install, since install resets t0.
        val dt = System.currentTimeMillis() - t0
        Log.i(TAG, "+${dt}ms [$severity] $tag: $message")
    }

    /**
     * Reinstalls the tap at `LS_INFO` and runs the self-test. While the tap is not proven, an
     * absence of keyframe lines means nothing, and an error line says so.
     */
    fun reinstallAndVerify(ctx: Context) {
        // Clearing the flag forces a fresh initialize with a new logger and time base. The frame
        // counters are not reset.
        installed = false
        install(ctx)
        selfTest()
        if (!tapProven) {
            Log.e(TAG, "the encoder log tap is NOT active in this session · treat any absence of " +
                "keyframe lines as UNKNOWN, not as evidence. Stage 2's keyframe forensics reads " +
                "RTC stats counters instead and is unaffected.")
        }
    }

    /**
     * Self-test. Emits a sentinel through WebRTC's Java logging and checks whether the tap saw it.
     * Callable mid-session to re-verify.
     */
    fun selfTest() {
        // Cleared first so that a sentinel seen by an earlier test cannot prove this one.
        sentinelSeen.set(false)
        Logging.d(SENTINEL, "$SENTINEL · tap check")
        // The flag is read right after the emit, so only a sentinel delivered before Logging.d
        // returns counts as proof.
        tapProven = sentinelSeen.get()
        if (tapProven) {
            Log.i(TAG, "tap self-test PROVEN · WebRTC's Java logging reaches us, so " +
                "\"Sync frame generated\" will be visible during a capture")
        } else {
            Log.e(TAG, "tap self-test FAILED · WebRTC's Java logging does NOT reach us. An absence " +
                "of keyframe lines during a capture would mean nothing — fix the tap before capturing")
        }
    }

    fun proven(): Boolean = tapProven

    /**
     * Example: 3 keyframes, 2 configs captured and 0 prepended adds the warning. Any prepend at
     * all suppresses it.
     */
    fun summary() =
        "keyframes generated $syncFrames · SPS/PPS prepended $configFramesPrepended · " +
            "config captured $configFramesGenerated" +
            if (configFramesGenerated > 0 && configFramesPrepended == 0)
                " · WARNING: parameter sets were captured but never prepended — late joiners cannot decode" else ""

    /** Logs the capture summary. */
    fun logSummary() = Log.i(TAG, "── capture summary · ${summary()} ──")

    /** Logs a marker line when a participant joins. */
    fun markJoin(who: String) {
        Log.i(TAG, "── T0 · participant joined: $who · keyframes so far $syncFrames, " +
            "config prepends $configFramesPrepended ──")
    }
}
