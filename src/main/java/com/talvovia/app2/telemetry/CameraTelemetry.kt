package com.talvovia.app2.telemetry

import android.os.SystemClock
import com.talvovia.app2.telemetry.RingBuffer
import com.talvovia.app2.telemetry.PerfSnapshotFill

object CameraTelemetry {
    @Volatile var enabled = true
    @Volatile private var started = false
    @Volatile private var startTimeNanos: Long = 0
    @Volatile var cameraOn: Boolean = false
        private set

    @Volatile var sequenceNumber: Int = 0
    @Volatile var paused: Boolean = false

    // ── Frame stats ──
    val frameStats = EncoderStats().apply { active = true }

    // ── Latency trackers ──
    val frameIntervals = LatencyTracker()
    val encodeTimings = LatencyTracker()
    val filterState = StreamStats().apply { enabled = true }
    val qualityTimings = LatencyTracker()
    /** Encode time per frame as the WebRTC stats report it (updateEncoderInfo). */
    val encodeTimes = LatencyTracker()
    /** The face mesh of the beauty pipeline (recordFaceStage). */
    val faceMesh = FaceMeshStats()
    /** The GL renderer and version of the beauty engine's context (noteGlDeviceInfo). */
    @Volatile var glRenderer: String? = null
    @Volatile var glVersion: String? = null

    @Volatile var qualityLevel: Int = 0
    @Volatile var bitrateKbps: Int = 0
    @Volatile var fps: Int = 30
    @Volatile var pendingCount: Int = 0
    @Volatile var statusText: String = "?"

    // ── Filter change tracking ──
    val filterSettings = BeautyStats().apply { label = "none" }

    // ── Session elapsed timer ──
    private val sessionTimer = StreamFlags()

    // ── Current encoder state ──
    @Volatile var encoderInfo = RtcStats()

    /** The encoder as the health score and pre-flight gate see it; [statusText] holds the configured codec. */
    val encoderStats: EncoderHealth
        get() = EncoderHealth(encoderInfo, statusText)

    // ── RTT tracker ──
    private val rttStats = LatencyTracker()

    val pipelineState = SnapshotHolder()

    // ── Device metrics (thermal status label in resolution, temperature in bitrateMbps, app heap /
    //    available RAM in width / height, battery in keyFrameInterval, charging in hardware,
    //    network in errorText, process CPU % in fps) ──
    val thermal = CodecReport()

    // Ring of recent perf snapshots
    val snapshotBuffer = RingBuffer(90) { PerfSnapshot() }

    // ── Event log ──
    private const val MAX_EVENTS = 256
    /**
     * Slots are preallocated and overwritten in place, so readers must copy them while holding
     * eventLock.
     */
    private val events = Array(MAX_EVENTS) { TelemetryEvent2(0L, "", "", Float.NaN, Float.NaN) }
    private var writeIndex = 0
    private var eventCount = 0
    // Guards events, writeIndex and eventCount.
    private val eventLock = Any()

    // ── Mark tracking ──
    @Volatile var markTimeNanos: Long = 0
        private set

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
        frameStats.frameCount = 0L
        // While this is zero, the first frame after camera start records no interval.
        frameStats.bytes = 0L
        encodeTimings.reset()
        frameIntervals.reset()
        qualityTimings.reset()
        rttStats.reset()
        encodeTimes.reset()
        faceMesh.reset()
        CapturePipeline.resetAll()
        CapturePipeline.resetStallCounter()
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

    // ── Beauty engine (GpuBeautyEngine) ──

    /** The framebuffer pool grew to [size] of at most [max] slots. */
    fun noteFboPool(size: Int, max: Int) {
        if (!enabled) return
        filterState.count = size
        // width = the pool's capacity, height = the most framebuffers in use at once.
        filterState.width = max
        if (size > filterState.height) filterState.height = size
        recordEvent("FBO_POOL", "$size / $max framebuffers")
    }

    /** One shader draw took [elapsedNanos]. */
    fun noteGpuDraw(elapsedNanos: Long) {
        if (!enabled) return
        encodeTimings.record(elapsedNanos)
    }

    /** A frame left the engine untouched (passthrough path). */
    fun noteOutgoingFrame() {
        if (!enabled) return
        frameStats.frameCount += 1
    }

    /** The GPU path failed and turned itself off; frames pass through from now on. */
    fun noteGlError(message: String) {
        if (!enabled) return
        filterState.enabled = false
        filterState.status = message
        recordEvent("GL_ERROR", message)
    }

    /** The engine's own readback found a black framebuffer and turned the GPU path off. */
    fun noteBlackFrame(detail: String) {
        if (!enabled) return
        filterState.level += 1
        filterState.enabled = false
        filterState.status = detail
    }

    /** The GL context the engine draws with. */
    fun noteGlDeviceInfo(renderer: String?, version: String?) {
        if (!enabled) return
        glRenderer = renderer
        glVersion = version
        recordEvent("GL_DEVICE", "${renderer ?: "?"} · ${version ?: "?"}")
    }

    /** A beauty on/off change, e.g. BEAUTY_ON with the backend label. */
    fun filterOn(name: String, label: String) {
        if (!enabled) return
        recordEvent(name, label)
    }

    // ── Face tracking (FaceTracker) ──

    /** One landmark detection took [detectMs]; a found face refreshes the face clock. */
    fun recordFaceStage(detectMs: Long, found: Boolean, landmarks: Int) {
        if (!enabled) return
        filterSettings.valid = true
        qualityTimings.record(detectMs * 1_000_000L)
        if (found && landmarks > 0) sessionTimer.startNanos = SystemClock.elapsedRealtimeNanos()
        faceMesh.inferenceCount += 1
        faceMesh.detected = found && landmarks > 0
        if (faceMesh.detected) faceMesh.landmarkCount = landmarks
    }

    /** The tracker lost (false) or regained (true) the face. */
    fun recordFaceTracked(tracked: Boolean) {
        if (!enabled) return
        recordEvent(if (tracked) "FACE_FOUND" else "FACE_LOST")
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
        val entry = PerfSnapshotFill(frame, encode, encoder, quality)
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
        encodeTimes.rollWindow()
    }

    /** Update encoder info; logs an event when the encoder state changes. */
    fun updateEncoderInfo(info: RtcStats) {
        if (!enabled) return
        val old = encoderInfo
        encoderInfo = info

        // RTT arrives in ms and is recorded in nanoseconds, so 45 ms gives 45000000; zero or
        // negative values are skipped.
        info.roundTripMs?.let { rtt ->
            if (rtt > 0) rttStats.record((rtt * 1_000_000).toLong())
        }
        // The per-frame encode time, in ms, is kept in nanoseconds like the other trackers.
        info.encoderLatencyMs?.let { ms ->
            if (ms > 0) encodeTimes.record((ms * 1_000_000).toLong())
        }

        // Dedup: only log when state actually changes
        if (info.encoderImplementation != null && info.encoderImplementation != old.encoderImplementation)
            recordEvent("ENCODER_STARTED",
                "${info.encoderImplementation}${if (info.isHardwareEncoder == true) " · HARDWARE" else if (info.isHardwareEncoder == false) " · SOFTWARE" else ""}")
        // A change from a null previous value is not logged, so the first codec, quality reason or
        // resolution after a reset stays silent.
        if (info.codec != null && info.codec != old.codec && old.codec != null)
            recordEvent("CODEC_CHANGED",
                "${old.codec} → ${info.codec}")

        val newKeyframes = info.keyFramesEncoded ?: 0L
        val oldKeyframes = old.keyFramesEncoded ?: 0L
        // Null counts act as 0, and no event fires while the previous count is 0, so the first
        // keyframe, PLI or FIR count after a reset is not logged.
        if (newKeyframes > oldKeyframes && oldKeyframes > 0)
            recordEvent("KEYFRAME_ENCODED",
                "+${newKeyframes - oldKeyframes}")

        val newPlis = info.pli ?: 0L
        val oldPlis = old.pli ?: 0L
        if (newPlis > oldPlis && oldPlis > 0)
            recordEvent("PLI_RECEIVED",
                "+${newPlis - oldPlis}")
        val newFirs = info.fir ?: 0L
        val oldFirs = old.fir ?: 0L
        if (newFirs > oldFirs && oldFirs > 0)
            recordEvent("FIR_RECEIVED",
                "+${newFirs - oldFirs}")

        if (info.qualityLimitationReason != null && info.qualityLimitationReason != old.qualityLimitationReason && old.qualityLimitationReason != null)
            recordEvent("QUALITY_LIMITED",
                "${old.qualityLimitationReason} → ${info.qualityLimitationReason}")

        // Only a width change triggers this, so a change in height alone is not logged.
        if (info.frameWidth != null && info.frameWidth != old.frameWidth && old.frameWidth != null)
            recordEvent("RESOLUTION_CHANGED",
                "${old.frameWidth}x${old.frameHeight} → ${info.frameWidth}x${info.frameHeight}")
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
    fun recordEvent(name: String, detail: String = "", score: Float = Float.NaN, weight: Float = Float.NaN) {
        if (!enabled) return
        // This is 0 for events logged before the first onCameraOn.
        val now = getElapsedMs()
        synchronized(eventLock) {
            val event = events[writeIndex]
            event.timestampMs = now  // elapsed ms since camera start
            event.type = name
            event.detail = detail
            event.score = score
            event.weight = weight
            writeIndex = (writeIndex + 1) % MAX_EVENTS
            if (eventCount < MAX_EVENTS) eventCount++
        }
    }

    /** Get the most recent N events. */
    fun getRecentEvents(maxCount: Int): ArrayList<TelemetryEvent2> {
        // maxCount must not be negative because it sets the list capacity; 0 yields an empty list.
        val result = ArrayList<TelemetryEvent2>(minOf(maxCount, MAX_EVENTS))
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
                result.add(TelemetryEvent2(e.timestampMs, e.type, e.detail, e.score, e.weight))
            }
        }
        return result
    }
}
