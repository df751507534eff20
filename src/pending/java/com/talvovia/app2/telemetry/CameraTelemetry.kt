package com.talvovia.app2.telemetry

import android.os.SystemClock
import common.RingBuffer
import com.talvovia.app2.data.LambdaDispatcher

object CameraTelemetry {
    @Volatile var enabled = true
    @Volatile private var started = false
    @Volatile private var startTimeNanos: Long = 0
    @Volatile private var cameraOn: Boolean = false

    @Volatile var sequenceNumber: Int = 0
    @Volatile var paused: Boolean = false

    // ── Frame stats ──
    val frameStats = StreamStats().apply { active = true }

    // ── Latency trackers ──
    val frameIntervals = StreamFlags()
    val encodeTimings = StreamFlags()
    val pipelineStats = PipelineStats()
    val qualityTimings = StreamFlags()

    @Volatile var qualityLevel: Int = 0
    @Volatile var bitrateKbps: Int = 0
    @Volatile var fps: Int = 30
    @Volatile var pendingCount: Int = 0
    @Volatile var statusText: String = "?"

    // ── Filter change tracking ──
    val filterSettings = NetworkSample().apply { mode = "none" }

    // ── Session elapsed timer ──
    private val sessionTimer = SessionClock()

    // ── Current encoder state ──
    @Volatile var encoderInfo = RtcStats()

    // ── RTT tracker ──
    private val rttStats = StreamFlags()

    val pipelineState = PipelineState()

    // Ring of recent perf snapshots
    private val snapshotBuffer = RingBuffer<PerfSnapshot>()

    // ── Event log ──
    private const val MAX_EVENTS = 256
    /**
     * Slots are preallocated and overwritten in place, so readers must copy them while holding
     * eventLock.
     */
    private val events = Array(MAX_EVENTS) { TelemetryEntry(0L, "", "", Float.NaN, Float.NaN) }
    private var writeIndex = 0
    private var eventCount = 0
    // Guards events, writeIndex and eventCount.
    private val eventLock = Any()

    // ── Mark tracking ──
    @Volatile private var markTimeNanos: Long = 0

    // ── Derived state ──
    val frameIntervalMs: Float
        get() = if (fps > 0) 1000f / fps else 33.33f

    fun onCameraOn() {
        if (!enabled) return
        // This is set first so that the CAMERA_ON event recorded below gets an elapsed time near
        // zero.
        startTimeNanos = SystemClock.elapsedRealtimeNanos()
        cameraOn = true
        frameStats.encodeTimeNs = 0L
        frameStats.baseFrameCount = 0L
        // While this is zero, the first frame after camera start records no interval.
        frameStats.bytes = 0L
        encodeTimings.reset()
        frameIntervals.reset()
        qualityTimings.reset()
        rttStats.reset()
        CaptureDiagnostics.resetAll()
        CaptureDiagnostics.resetStallCounter()
        synchronized(eventLock) {
            eventCount = 0
            // Old entries stay in the array but cannot be reached once the count is zero.
            writeIndex = 0
        }
        synchronized(snapshotBuffer.lock) {
            snapshotBuffer.writeIndex = 0
            snapshotBuffer.count = 0
        }
        encoderInfo = RtcStats()
        recordEvent("CAMERA_ON")
    }

    fun onCameraOff() {
        if (!enabled) return
        // Logged before cameraOn is cleared, and getElapsedMs keeps counting from the last start.
        recordEvent("CAMERA_OFF")
        cameraOn = false
    }

    /**
     * Record a filter/settings change.
     */
    fun recordFilterChange(filter: String, oldValue: Float, newValue: Float) {
        if (!enabled) return
        when (filter) {
            "warmth" -> filterSettings.loss = newValue
            "smooth" -> filterSettings.bitrate = newValue
            "bg" -> { }
            "whiten" -> filterSettings.rtt = newValue
        }

        // "bg" and unknown filters change no setting but still log FILTER_CHANGED.
        val name = when (filter) {
            "warmth" -> "WARMTH_CHANGED"
            "smooth" -> "SMOOTH_CHANGED"
            "whiten" -> "WHITEN_CHANGED"
            else -> "FILTER_CHANGED"
        }

        // Values are scaled by 100 and truncated, so 0.456 → 0.789 gives "45 → 78".
        recordEvent(name,
            "${(oldValue * 100).toInt()} → ${(newValue * 100).toInt()}",
            oldValue, newValue)
    }

    /** Record a camera frame captured event.
     *  @param width frame width in pixels
     *  @param height frame height in pixels
     *  @param actualFps frame rate */
    fun recordFrame(width: Int, height: Int, actualFps: Int) {
        if (!enabled) return

        val now = SystemClock.elapsedRealtimeNanos()
        // frameStats.bytes holds the previous frame's timestamp in nanoseconds, and encodeTimeNs
        // counts frames.
        val lastFrameNanos = frameStats.bytes
        frameStats.bytes = now
        frameStats.width = width
        frameStats.height = height
        frameStats.fps = actualFps
        frameStats.encodeTimeNs += 1
        if (lastFrameNanos != 0L) {
            frameIntervals.record(now - lastFrameNanos)
        }
    }

    /** Get elapsed ms since camera started. */
    fun getElapsedMs(): Long {
        // Returns 0 until onCameraOn has run at least once.
        if (startTimeNanos == 0L) return 0
        return (SystemClock.elapsedRealtimeNanos() - startTimeNanos) / 1_000_000L
    }

    // ── Stats rollup ──

    fun rollOverStats() {
        if (!enabled) return
        // All snapshots are read before any window is rolled below.
        val encode = encodeTimings.snapshot
        val quality = qualityTimings.snapshot
        val frame = frameIntervals.snapshot
        val encoder = encoderInfo
        val entry = LambdaDispatcher(frame, encode, encoder, quality, 1)
        // Fills the next ring slot in place.
        synchronized(snapshotBuffer.lock) {
            val ring = snapshotBuffer
            entry.invoke(ring.slots[ring.writeIndex])
            // The capacity of 90 is fixed here, so slots needs at least 90 entries.
            ring.writeIndex = (ring.writeIndex + 1) % 90
            if (ring.count < 90) ring.count++
        }
        encodeTimings.rollWindow()
        qualityTimings.rollWindow()
        frameIntervals.rollWindow()
        rttStats.rollWindow()
    }

    /** Update encoder info; logs an event when the encoder state changes. */
    fun updateEncoderInfo(info: RtcStats) {
        if (!enabled) return
        val old = encoderInfo
        encoderInfo = info

        // RTT arrives in seconds and is recorded in microseconds, so 0.045 s gives 45000; zero or
        // negative values are skipped.
        info.rttSeconds?.let { rtt ->
            if (rtt > 0) rttStats.record((rtt * 1_000_000).toLong())
        }

        // Dedup: only log when state actually changes
        if (info.encoderName != null && info.encoderName != old.encoderName)
            recordEvent("ENCODER_STARTED",
                "${info.encoderName}${if (info.hardware == true) " · HARDWARE" else if (info.hardware == false) " · SOFTWARE" else ""}")
        // A change from a null previous value is not logged, so the first codec, quality reason or
        // resolution after a reset stays silent.
        if (info.codecName != null && info.codecName != old.codecName && old.codecName != null)
            recordEvent("CODEC_CHANGED",
                "${old.codecName} → ${info.codecName}")

        val newKeyframes = info.keyFramesEncoded ?: 0L
        val oldKeyframes = old.keyFramesEncoded ?: 0L
        // Null counts act as 0, and no event fires while the previous count is 0, so the first
        // keyframe, PLI or FIR count after a reset is not logged.
        if (newKeyframes > oldKeyframes && oldKeyframes > 0)
            recordEvent("KEYFRAME_ENCODED",
                "+${newKeyframes - oldKeyframes}")

        val newPlis = info.plisReceived ?: 0L
        val oldPlis = old.plisReceived ?: 0L
        if (newPlis > oldPlis && oldPlis > 0)
            recordEvent("PLI_RECEIVED",
                "+${newPlis - oldPlis}")
        val newFirs = info.firsReceived ?: 0L
        val oldFirs = old.firsReceived ?: 0L
        if (newFirs > oldFirs && oldFirs > 0)
            recordEvent("FIR_RECEIVED",
                "+${newFirs - oldFirs}")

        if (info.qualityLimitReason != null && info.qualityLimitReason != old.qualityLimitReason && old.qualityLimitReason != null)
            recordEvent("QUALITY_LIMITED",
                "${old.qualityLimitReason} → ${info.qualityLimitReason}")

        // Only a width change triggers this, so a change in height alone is not logged.
        if (info.width != null && info.width != old.width && old.width != null)
            recordEvent("RESOLUTION_CHANGED",
                "${old.width}x${old.height} → ${info.width}x${info.height}")
    }

    /** Returns the session elapsed time in ms, or null if the session hasn't started. */
    fun getSessionElapsedMs(): Long? {
        val start = sessionTimer.startNanos
        return if (start != 0L) {
            (SystemClock.elapsedRealtimeNanos() - start) / 1_000_000L
        } else null
    }

    /** Classify a value relative to limits. */
    fun classifyRatio(value: Float, limit: Float): Int = when {
        // With limit 100, 20 gives 1, 30 gives 2 and 50 gives 3; NaN and non-positive values give
        // 0.
        value.isNaN() || value <= 0 -> 0
        value < limit * 0.25f -> 1
        value < limit * 0.45f -> 2
        else -> 3
    }

    fun markStart(what: String) {
        if (!enabled) return
        markTimeNanos = SystemClock.elapsedRealtimeNanos()
    }

    /**
     * Record an event into the event ring buffer.
     */
    fun recordEvent(name: String?, detail: String = "", score: Float = Float.NaN, weight: Float = Float.NaN) {
        if (!enabled) return
        // This is 0 for events logged before the first onCameraOn.
        val now = getElapsedMs()
        synchronized(eventLock) {
            val event = events[writeIndex]
            event.timestampNanos = now  // elapsed ms since camera start
            event.name = name
            event.detail = detail
            event.score = score
            event.weight = weight
            writeIndex = (writeIndex + 1) % MAX_EVENTS
            if (eventCount < MAX_EVENTS) eventCount++
        }
    }

    /** Get the most recent N events. */
    fun getRecentEvents(maxCount: Int): ArrayList<TelemetryEntry> {
        // maxCount must not be negative because it sets the list capacity; 0 yields an empty list.
        val result = ArrayList<TelemetryEntry>(minOf(maxCount, MAX_EVENTS))
        synchronized(eventLock) {
            // Events come back newest first; when writeIndex is 0 the walk starts at slot 255 and
            // steps backwards, wrapping around.
            val start = if (writeIndex - 1 >= 0) writeIndex - 1
                        else MAX_EVENTS + (writeIndex - 1)
            for (i in 0 until eventCount) {
                if (result.size >= maxCount) break
                val idx = (start - i + MAX_EVENTS) % MAX_EVENTS
                val e = events[idx]
                // Copies are returned so later writes into the ring do not change them.
                result.add(TelemetryEntry(e.timestampNanos, e.name, e.detail, e.score, e.weight))
            }
        }
        return result
    }
}
