package com.talvovia.app2.telemetry

import android.os.SystemClock
import android.util.Log
import com.talvovia.app2.data.ValueProvider
import messages.DetailMessage

/**
 * Rule-based anomaly detection over the live telemetry snapshot.
 *
 * Each rule must hold for a configured number of consecutive samples
 * before it fires, and stay clear for a configured number before it is
 * closed. Each firing is pushed to the log stream; a CRITICAL firing also
 * triggers an automatic trace snapshot.
 */
object IncidentLog {
    // Hysteresis state: consecutive samples a condition has held,
    // cleared the first time it does not.
    private val ruleStates = HashMap<String, Bounds>()

    // Incident events, mutated under [lock].
    val events = ArrayList<Span>()

    /**
     * Guards both [events] and [viewers]; readers copy under it rather than iterate the live
     * lists.
     */
    val lock = Any()
    /**
     * Copy taken under the lock, so the caller can iterate while detection keeps appending.
     */
    fun snapshotEvents(): ArrayList<Span> =
        synchronized(lock) { ArrayList(events) }

    // ── GPU baseline ───────────────────────────────────────────────
    /** The sample count used to set the expected GPU frame time. */
    private const val necessary = 10
    var baselineGpuFrameTime = Float.NaN      // unknown until enough samples return
    var gpuSampleCount = 0
    var gpuFrameTimeSum = 0.0f

    // ── Encoder liveness ──────────────────────────────────────────
    private var lastEncodedFrames = -1L
    private var dynacastState = EncoderState.RUNNING

    // ── Keyframe-request ledger ────────────────────────────
    // Previous values of the cumulative counters; -1 until the first sample.
    private var lastKeyFramesEncoded = -1L
    private var lastPliCount = -1L
    private var lastNackCount = -1L

    // Highest black-frame count already reported.
    private var blackFrameCount = 0

    // ── Viewer ledger ──────────────────────────────────────────────
    // Viewers whose keyframe progress is tracked; guarded by [lock].
    val viewers = ArrayList<FrameStats>()
    /**
     * Far enough in the past that, for any non-negative elapsed time, the first automatic snapshot
     * is never held back by the one-minute gap.
     */
    private var lastAutoTriggerMs = -1000000L

    // ── Auto-trigger status ────────────────────────
    // At most three automatic snapshots per session, each incident class
    // fires the automatic trigger at most once, and never sooner than a
    // minute after the previous one.
    private val autoTriggeredKeys = HashSet<String>()
    private var autoTriggerCount = 0

    /** One detection pass over the current telemetry sample. */
    fun detectAnomalies() {
        val statsNow = CameraTelemetry.frameIntervalMs.toFloat()
        // A non-positive fps falls back to 30, so the 80% and 50% thresholds below stay
        // meaningful.
        val fpsNow = CameraTelemetry.fps.toFloat().takeIf { it > 0f } ?: 30f
        val gpu = CameraTelemetry.encodeTimings.snapshot
        val capture = CameraTelemetry.frameIntervals.snapshot
        val ri = CameraTelemetry.encoderInfo
        val nowMs = CameraTelemetry.getElapsedMs()

        // Arrival rate of captured frames, from the mean frame interval.
        val arrivalFps = if (capture.avgMs > 0f) 1000f / capture.avgMs else Float.NaN

        // ── Per-frame anomalies: ──────
        // 1. GPU frame time. The baseline is the mean of the first samples;
        //    a spike is judged against the frame budget and against the
        //    sustained average.
        if (java.lang.Float.isNaN(baselineGpuFrameTime) && gpu.count > 0L) {
            gpuFrameTimeSum += gpu.avgMs
            // Only samples with GPU data count; after the tenth the baseline is fixed and
            // accumulation stops, e.g. sum 80 ms over 10 samples gives 8 ms.
            if (++gpuSampleCount >= necessary) baselineGpuFrameTime = gpuFrameTimeSum / gpuSampleCount
        }
        // Single-sample rule with no hysteresis: at a 33.3 ms interval and a 4 ms average, a 14 ms
        // frame fires (above 13.3 ms and above 12 ms).
        if (gpu.count > 0L && gpu.maxMs > statsNow * 0.4f && gpu.maxMs > gpu.avgMs * 3f) {
            recordEvent(
                "GPU_SPIKE", IncidentSeverity.WARNING,
                String.format("one frame at %.1f ms against a %.1f ms average (budget %.1f ms)", gpu.maxMs, gpu.avgMs, statsNow),
            )
        }

        // ── Hysteresis rules ──────────────────────────────────────────
        evaluateRule(
            "GPU_SUSTAINED_HIGH", IncidentSeverity.WARNING, gpu.count > 0 && gpu.avgMs > statsNow * 0.4f,
            GpuBudgetMessage(gpu, statsNow),
            3, 2,
        )

        // 3. Capture fps below 80% of configured.
        evaluateRule(
            "CAPTURE_FPS_DROP", IncidentSeverity.WARNING,
            !java.lang.Float.isNaN(arrivalFps) && arrivalFps < fpsNow * 0.8f,
            EncodeMessage(arrivalFps, fpsNow, 3),
            3, 2,
        )

        // 4. Capture stall verdict.
        val verdict = CapturePipeline.captureStallVerdict()
        // Each rule's counts are fixed by its first evaluateRule call; later calls under the same
        // name reuse that state.
        val frame = CameraTelemetry.frameStats
        evaluateRule(
            "CAMERA_STALL", IncidentSeverity.CRITICAL,
            verdict.state == CaptureState.STALL,
            LazyText(1, verdict),
            2, 1,
        )
        evaluateRule(
            "CAPTURE_NOT_INSTRUMENTED", IncidentSeverity.INFO,
            verdict.state == CaptureState.UNKNOWN,
            LazyText(0, verdict),
            3, 2,
        )

        // ── Encoder-side anomalies ─
        // 1. Encode latency against the frame interval.
        ri.encoderLatencyMs?.toFloat()?.let { latency ->
            evaluateRule(
                "ENCODE_LATENCY_SPIKE", IncidentSeverity.WARNING, latency > statsNow * 0.4f,
                EncodeMessage(latency, statsNow, 0),
                2, 2,
            )
        }
        // 2. Encode fps below 80% of the configured rate, CRITICAL
        //    under half.
        ri.encoderFps?.toFloat()?.let { encodeFpsNow ->
            evaluateRule(
                "ENCODE_FPS_DROP", if (encodeFpsNow < fpsNow * 0.5f) IncidentSeverity.CRITICAL else IncidentSeverity.WARNING,
                encodeFpsNow < fpsNow * 0.8f,
                EncodeMessage(encodeFpsNow, fpsNow, 1),
                3, 2,
            )
        }
        // 3. Encoder state from the encoded-frames counter, the subscriber
        //    count and the time since the mark.
        val encodedDelta = frame.encodeTimeNs > lastEncodedFrames
        // Starting at -1 makes the first sample count as movement whenever the counter is zero or
        // more.
        lastEncodedFrames = frame.encodeTimeNs

        val mediaActive = ri.encoderImplementation != null
        // A zero counter also counts as moved, so UNKNOWN is never derived from it.
        val encodedMoved = encodedDelta || frame.encodeTimeNs == 0L
        val pliNow = CameraTelemetry.sequenceNumber
        val pliRecent = CameraTelemetry.paused
        // With no mark the gap is Long.MAX_VALUE, so SETTLING never applies.
        val msSinceMark = if (CameraTelemetry.markTimeNanos == 0L) Long.MAX_VALUE
        else (SystemClock.elapsedRealtimeNanos() - CameraTelemetry.markTimeNanos) / 1_000_000L
        // Order matters: an inactive session is RUNNING before anything else is checked, and the 3
        // s after the mark suppress every later verdict.
        val stateNow = when {
            !mediaActive -> EncoderState.RUNNING
            msSinceMark < 3000L -> EncoderState.SETTLING
            encodedMoved -> EncoderState.RUNNING
            !pliRecent -> EncoderState.UNKNOWN
            pliNow <= 0 -> EncoderState.DYNACAST // no active video subscribers
            else -> EncoderState.STALL // subscribers present, production stopped
        }
        // Compared with the previous pass's state, so each transition into or out of DYNACAST is
        // logged once.
        if (stateNow == EncoderState.DYNACAST && dynacastState != EncoderState.DYNACAST) {
            CameraTelemetry.recordEvent("DYNACAST_SUSPENDED", "no active video subscribers")
            Log.i("QxAnomaly", "DYNACAST_SUSPENDED · no active video subscribers")
        }
        if (dynacastState == EncoderState.DYNACAST && stateNow != EncoderState.DYNACAST) {
            CameraTelemetry.recordEvent("DYNACAST_RESUMED", "publication resumed")
            Log.i("QxAnomaly", "DYNACAST_RESUMED")
        }
        dynacastState = stateNow

        // Confirms on the first STALL sample; being CRITICAL it may also request an automatic
        // snapshot.
        evaluateRule("ENCODER_STALL", IncidentSeverity.CRITICAL, stateNow == EncoderState.STALL, ValueProvider(7), 1, 2)
        evaluateRule("ENCODER_IDLE_UNKNOWN", IncidentSeverity.INFO, stateNow == EncoderState.UNKNOWN, ValueProvider(8), 2, 2)

        // ── Transport ──────────────────
        // Expected bitrate: the encoder's estimate when present, otherwise
        // the configured bitrate.
        val expectedBitrate: Float = ri.targetBpsKbps?.toFloat() ?: (CameraTelemetry.pendingCount / 1000f)
        // Skipped when the expected rate is not positive; with 2000 expected, the rule holds below
        // 800.
        ri.targetBitrateKbps?.toFloat()?.let { sent ->
            evaluateRule(
                "BITRATE_COLLAPSE", IncidentSeverity.WARNING,
                expectedBitrate > 0f && sent < expectedBitrate * 0.4f,
                EncodeMessage(sent, expectedBitrate, 2),
                3, 2,
            )
        }
        ri.packetsLostPct?.toFloat()?.let { loss ->
            evaluateRule("PACKET_LOSS_SPIKE", IncidentSeverity.WARNING, loss > 2f, LossMessage(loss, 0), 2, 2)
        }
        ri.roundTripMs?.toFloat()?.let { rtt ->
            evaluateRule("RTT_SPIKE", IncidentSeverity.WARNING, rtt > 300f, LossMessage(rtt, 1), 2, 2)
        }
        // NACK count growth per sample.
        ri.nack?.let { nacksNow ->
            val delta = if (lastNackCount >= 0) nacksNow - lastNackCount else 0L
            // The first sample gives delta 0, so the counter's starting total never reads as a
            // burst.
            lastNackCount = nacksNow
            evaluateRule("NACK_SPIKE", IncidentSeverity.WARNING, delta > 30, RetransmitMessage(delta), 2, 2)
        }
        evaluateRule(
            "QUALITY_LIMITED_CPU", IncidentSeverity.WARNING,
            ri.qualityLimitationReason == "cpu", ValueProvider(9), 2, 2,
        )
        evaluateRule(
            "QUALITY_LIMITED_BANDWIDTH", IncidentSeverity.INFO,
            ri.qualityLimitationReason == "bandwidth", ValueProvider(10), 3, 2,
        )

        // ── Correctness: FBO pressure ─────────────────────────────────
        val fp = CameraTelemetry.filterState
        evaluateRule("FBO_PRESSURE", IncidentSeverity.WARNING, fp.count >= 3, ValueProvider(11), 2, 2)

        // ── Correctness: black frame found by readback ─
        if (fp.level > blackFrameCount) {
            // Only a rise above the highest level seen fires, once per rise however large; a drop
            // never re-arms the rule.
            blackFrameCount = fp.level
            recordEvent("BLACK_FRAME", IncidentSeverity.CRITICAL, "the engine's own readback found a black framebuffer")
        }

        // Face tracker staleness.
        val sinceFaceRefresh = CameraTelemetry.getSessionElapsedMs()
        // A null refresh age keeps the rule false, which counts toward clearing an open incident.
        CameraTelemetry.filterSettings.let { sigma ->
            evaluateRule(
                "FACE_TRACKER_STALE", IncidentSeverity.INFO,
                sigma.valid && sigma.bitrate > 0.01f && sinceFaceRefresh != null && sinceFaceRefresh > 2000L,
                DetailMessage(sinceFaceRefresh, 1),
                3, 2,
            )
        }

        // ── System: app CPU ───────────────────────────────
        val inputFrameRate = CameraTelemetry.thermal.fps
        if (inputFrameRate != null) {
            val appCpu = inputFrameRate.toFloat()
            // Needs five consecutive samples above 150 before firing.
            evaluateRule("CPU_APP_HIGH", IncidentSeverity.WARNING, appCpu > 150f, LossMessage(appCpu, 2), 5, 2)
        }
        // ── Thermal level ──────
        val thermal = CameraTelemetry.thermal.resolution
        // MODERATE maps to WARNING, the other listed levels to CRITICAL.
        if (thermal in setOf("SEVERE", "CRITICAL", "EMERGENCY", "MODERATE", "SHUTDOWN")) {
            evaluateRule(
                "THERMAL_CHANGE", if (CameraTelemetry.thermal.resolution == "MODERATE") IncidentSeverity.WARNING else IncidentSeverity.CRITICAL,
                true, DetailMessage(CameraTelemetry.thermal, 2), 1, 2,
            )
        } else {
            // Severity and message go unused when the condition is false; this call only counts
            // clearing samples so an open thermal incident can close.
            evaluateRule("THERMAL_CHANGE", IncidentSeverity.WARNING, false, ValueProvider(12), 1, 2)
        }

        // ── Viewer ledger: stamp waiting viewers when the cumulative
        //    counters advance. ──────────
        ri.keyFramesEncoded?.let { produced ->
            val plis = ri.pli ?: 0L
            // Both flags are false on the first sample, when no previous value exists.
            val produce = lastKeyFramesEncoded >= 0L && produced > lastKeyFramesEncoded
            val requested = lastPliCount >= 0L && plis > lastPliCount
            // Previous values are updated before the viewer loop, which reads only the current
            // counters.
            lastKeyFramesEncoded = produced
            lastPliCount = plis
            // synchronized is reentrant, so recordEvent taking the same lock inside this block
            // does not block.
            synchronized(lock) {
                for (viewer in viewers) {
                    if (viewer.status != "waiting") continue
                    // Each stamp is written only once, while it is still negative, and holds the
                    // pass time nowMs.
                    if (viewer.minIntervalNs < 0 && produced > viewer.firstFrameNs) viewer.minIntervalNs = nowMs
                    if (viewer.lastIntervalNs < 0 && plis > viewer.lastFrameNs) viewer.lastIntervalNs = nowMs
                    // Both stamps set in the same pass, so their order cannot be told at 1 Hz.
                    if (viewer.minIntervalNs == nowMs && viewer.lastIntervalNs == nowMs) viewer.closed = true

                    // Once lastIntervalNs is stamped, the viewer leaves "waiting" and later passes
                    // skip it.
                    if (viewer.lastIntervalNs >= 0) {
                        viewer.status = "keyframe produced"
                        continue
                    }
                    // Status moves off "waiting" here, so this event is recorded only once per
                    // viewer.
                    if (viewer.minIntervalNs >= 0 && nowMs - viewer.minIntervalNs >= 3000L) {
                        viewer.status = "KEYFRAME TIMEOUT"
                        val age = nowMs - viewer.minIntervalNs
                        val codec = ri.codec ?: "?"
                        val encoder = ri.encoderImplementation ?: "?"
                        recordEvent(
                            "KEYFRAME_TIMEOUT", IncidentSeverity.CRITICAL,
                            "a PLI was received $age ms ago and keyFramesEncoded has not moved · " +
                                "codec $codec, encoder $encoder",
                        )
                    }
                    // Exclusive with the branch above, which needs minIntervalNs stamped; it also
                    // fires once, because the status changes.
                    if (viewer.minIntervalNs < 0 && nowMs - viewer.sessionId >= 8000L &&
                        viewer.maxIntervalNs >= 0
                    ) {
                        viewer.status = "NO KEYFRAME REQUEST OBSERVED"
                        recordEvent(
                            "KEYFRAME_TIMEOUT", IncidentSeverity.CRITICAL,
                            "a viewer subscribed ${nowMs - viewer.sessionId} ms ago and no PLI has " +
                                "been observed · with i-frame-interval at 3600 s, no keyframe will be produced",
                        )
                    }
                }
            }
            if (requested && !produce) {
                Log.i("QxAnomaly", "PLI rose with no keyframe in the same sample · watching")
            }
        }
    }

    /** Hysteresis core: N consecutive samples to confirm, M to clear, at 1 Hz. */
    private fun evaluateRule(
        name: String, severity: IncidentSeverity, condition: Boolean,
        message: () -> Any?,
        rules: Int, entry: Int,
    ) {
        // State is created lazily per rule name and never removed.
        val state = ruleStates[name] ?: Bounds(rules, entry).also {
            ruleStates[name] = it
        }
        val t = CameraTelemetry.getElapsedMs()
        if (condition) {
            // Any true sample restarts the clearing count, so an open incident needs consecutive
            // false samples to close.
            state.total = 0
            state.count++
            if (state.count >= state.minValue && state.listener == null) {
                // Backdated to the first sample of the confirming run.
                val firedAt = (t - (state.minValue - 1) * 1000L).coerceAtLeast(0L)
                val incident = Span(name, severity, firedAt, message().toString())
                // Added under the lock, because readers copy the list from other threads.
                synchronized(lock) { events.add(incident) }
                state.listener = incident
                CameraTelemetry.recordEvent(name, message().toString())
                Log.w("QxAnomaly", name + " · " + message())
                // CRITICAL firings request a snapshot, limited by the rules in triggerAutoCapture.
                if (severity == IncidentSeverity.CRITICAL) triggerAutoCapture(name)
            } else {
                // While the incident is open, each true sample replaces its status with the
                // current message.
                state.listener?.let { it.status = message().toString() }
            }
        } else {
            state.count = 0
            // With no open incident there is nothing to clear, so clearing samples are not
            // counted.
            val incident = state.listener ?: return
            state.total++
            if (state.total >= state.maxValue) {
                // Backdated to the first clear sample, e.g. t = 20000 with a 2-sample clear gives
                // 19000, never before startedAt.
                val clearedAt = (t - (state.maxValue - 1) * 1000L).coerceAtLeast(incident.startedAt)
                incident.endedAt = clearedAt
                state.listener = null
                val durationS = incident.durationSince(t) / 1000.0
                val kind = incident.name
                CameraTelemetry.recordEvent(
                    "VIDEO_RECOVERY",
                    "$kind ended after ${"%.1f".format(durationS)} s",
                )
                val rk = incident.name
                Log.i("QxAnomaly", "VIDEO_RECOVERY · " + rk + " lasted " + "%.1f".format(durationS) + " s")
            }
        }
    }

    /** Text lines describing the viewer ledger. */
    fun describeViewers(): ArrayList<String> {
        val out = ArrayList<String>()
        for (viewer in synchronized(lock) { ArrayList(viewers) }) {
            val sb = StringBuilder()
            val at = viewer.sessionId.coerceAtLeast(0L)
            // Minutes, seconds and milliseconds, e.g. 75250 ms prints "01:15.250".
            sb.append("%02d:%02d.%03d".format(at / 60000, at / 1000 % 60, at % 1000))
            sb.append("  viewer joined (").append(viewer.label).append(")")
            if (viewer.maxIntervalNs >= 0) {
                sb.append("  +").append(viewer.maxIntervalNs - viewer.sessionId)
                    .append(" ms subscribed")
            }
            if (viewer.minIntervalNs >= 0) {
                // Each offset is from the previous stamp present, falling back to sessionId, e.g.
                // join 1000, subscribe 1500, PLI 2200 prints +500 then +700.
                sb.append("  +").append(viewer.minIntervalNs - (if (viewer.maxIntervalNs >= 0) viewer.maxIntervalNs else viewer.sessionId))
                    .append(" ms PLI")
            }
            if (viewer.lastIntervalNs >= 0) {
                sb.append("  +").append(viewer.lastIntervalNs - (if (viewer.minIntervalNs >= 0) viewer.minIntervalNs else viewer.sessionId))
                    .append(" ms keyframe")
            }
            sb.append("  · ").append(viewer.status)
            if (viewer.closed) sb.append(" (PLI and keyframe in the same 1 Hz sample · order not known)")
            out.add(sb.toString())
        }
        // The note is added only when at least one viewer line exists.
        if (out.isNotEmpty()) {
            out.add(
                "NOTE · matching counters prove the ENCODER produced a keyframe. They do not prove " +
                    "the viewer decoded it; the bitstream and decoder side remain open in the H.264 work.",
            )
        }
        return out
    }

    /**
     * Runs one detection pass while telemetry and the camera are on.
     * Failures are logged, never propagated.
     */
    fun runDetectionPass() {
        // Returns before touching any rule state, so counts pause rather than reset while
        // disabled.
        if (!CameraTelemetry.enabled || !CameraTelemetry.cameraOn) return
        // runCatching stops any exception from one pass reaching the scheduler; the next pass runs
        // normally.
        runCatching { detectAnomalies() }.onFailure { Log.w("QxAnomaly", "detection pass failed: ${it.message}") }
    }

    private fun recordEvent(name: String, severity: IncidentSeverity, detail: String) {
        val t = CameraTelemetry.getElapsedMs()
        val incidentEvent = Span(name, severity, t, detail)
        // Point events start and end at the same time.
        incidentEvent.endedAt = t
        synchronized(lock) { events.add(incidentEvent) }
        CameraTelemetry.recordEvent(name, detail)
        Log.w("QxAnomaly", name + " · " + detail)
        if (severity == IncidentSeverity.CRITICAL) triggerAutoCapture(name)
    }

    private fun triggerAutoCapture(name: String) {
        val t = CameraTelemetry.getElapsedMs()
        // Checked in order: a three-snapshot session cap, once per incident name, then the
        // one-minute gap.
        if (autoTriggerCount >= 3) return
        if (!autoTriggeredKeys.add(name)) return
        if (t - lastAutoTriggerMs < 60000L) return
        autoTriggerCount++
        lastAutoTriggerMs = t
        VideoTraceRecorder.requestSnapshot("auto:$name", true)
    }
}
