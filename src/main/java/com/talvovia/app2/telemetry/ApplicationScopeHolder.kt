/*
 * Keeps a fixed ring of periodic camera-pipeline samples and turns them, with the snapshot
 * buffer's per-frame stats, into metric tracks and text sections, then scores which tracks moved
 * around a trigger time. recordSample is meant to be called repeatedly: each call differences
 * cumulative readings against the previous call and writes one slot under the lock.
 * snapshotSamples and buildSections read that ring and the snapshot buffer. analyze takes their
 * output plus timed events and builds a ComponentContainer with an area tag and a verdict.
 */
package com.talvovia.app2.telemetry

import com.talvovia.app2.data.ConfigAndFormatCallback
import kotlin.math.abs
import kotlin.math.max

object ApplicationScopeHolder {
    /**
     * 240 slots, preallocated and reused: recordSample mutates them in place, so readers must copy
     * them under the lock.
     */
    private val SAMPLE_COUNT = 240
    private val samples = Array(SAMPLE_COUNT) {
        MetricSample(0L, Float.NaN, Float.NaN, Float.NaN, Float.NaN, 0f, 0f)
    }
    /**
     * Next slot to overwrite; once the ring is full it is also the oldest sample.
     */
    private var writeIndex = 0
    /**
     * Counts filled slots, capped at SAMPLE_COUNT.
     */
    private var sampleCount = 0
    /**
     * Readings from the previous recordSample call, used as the base for differences;
     * lastTimestamp 0 means no earlier call, which makes capture fps NaN.
     */
    private var lastTimestamp = 0L
    private var lastEncodedFrames = 0L
    private var lastSentBytes = 0L
    private var lastWeightedBytes = 0.0
    private var lastPeerBytes = 0L
    private var lastWeightedPeerBytes = 0.0
    /**
     * Guards the ring fields that snapshotSamples reads.
     */
    private val lock = Any()

    fun recordSample() {
        if (!CameraTelemetry.enabled) return

        val now = CameraTelemetry.getElapsedMs()
        val latestFrame = CameraTelemetry.frameStats.encodeTimeNs
        val encodeTiming = CameraTelemetry.encodeTimings.snapshotWindow()
        val qualityTiming = CameraTelemetry.qualityTimings.snapshotWindow()
        // The window average times its count rebuilds a total, so the change in total over the
        // change in count is the mean of entries added since the last call: 10 entries at 5 ms
        // (50) rising to 14 at 6 ms (84) gives 34 / 4 = 8.5 ms.
        val weightedBytes = encodeTiming.avgMs.toDouble() * encodeTiming.count
        val weightedPeerBytes = qualityTiming.avgMs.toDouble() * qualityTiming.count
        val timeDiff = (now - lastTimestamp).toFloat()
        val sendDiff = encodeTiming.count - lastSentBytes
        val peerDiff = qualityTiming.count - lastPeerBytes

        // Per-second rate of the frameStats counter: a rise of 30 over 1000 ms gives 30.
        val captureFps = if (lastTimestamp > 0 && timeDiff > 0f) {
            (latestFrame - lastEncodedFrames) * 1000f / timeDiff
        } else Float.NaN
        // If the count did not grow there are no new entries, so NaN marks the gap instead of a
        // zero.
        val weightedAvg = if (sendDiff > 0) ((weightedBytes - lastWeightedBytes) / sendDiff).toFloat() else Float.NaN
        val peerAvg = if (peerDiff > 0) ((weightedPeerBytes - lastWeightedPeerBytes) / peerDiff).toFloat() else Float.NaN

        synchronized(lock) {
            val sample = samples[writeIndex]
            sample.timestampMs = now
            sample.captureFps = captureFps
            sample.gpuRenderMs = weightedAvg
            sample.faceInferenceMs = peerAvg
            sample.faceAgeMs = CameraTelemetry.getSessionElapsedMs()?.toFloat() ?: Float.NaN
            sample.fboDepth = CameraTelemetry.filterState.count.toFloat()
            sample.filterPercent = CameraTelemetry.filterSettings.bitrate * 100f
            // Wraps from 239 back to 0, overwriting the oldest sample.
            writeIndex = (writeIndex + 1) % SAMPLE_COUNT
            if (sampleCount < SAMPLE_COUNT) sampleCount++
        }

        // Stored only after the slot is written, so the next call differences against this one.
        lastTimestamp = now
        lastEncodedFrames = latestFrame
        lastSentBytes = encodeTiming.count
        lastWeightedBytes = weightedBytes
        lastPeerBytes = qualityTiming.count
        lastWeightedPeerBytes = weightedPeerBytes
    }

    fun snapshotSamples(): List<TrackReport> {
        // Copy the ring buffer oldest-first while holding the lock.
        val copied = synchronized(lock) {
            val result = ArrayList<MetricSample>(sampleCount)
            // When full, the oldest slot is at writeIndex: writeIndex 5 reads slots 5..239, then
            // 0..4; before that, slots 0 up to sampleCount are already in order.
            var start = if (sampleCount == SAMPLE_COUNT) writeIndex else 0
            repeat(sampleCount) {
                val sample = samples[start % SAMPLE_COUNT]
                // Fresh copies, since later recordSample calls overwrite the ring objects.
                result.add(
                    MetricSample(
                        sample.timestampMs,
                        sample.captureFps,
                        sample.gpuRenderMs,
                        sample.faceInferenceMs,
                        sample.faceAgeMs,
                        sample.fboDepth,
                        sample.filterPercent
                    )
                )
                start++
            }
            result
        }

        val rawFrames = CameraTelemetry.snapshotBuffer.snapshot()
        // Track order is fixed, and the index-based addSample calls below depend on it. The
        // arguments are read by analyze as kind (250 for ring tracks, 1000 for per-frame stats),
        // direction, an absolute threshold floor and a fraction of the baseline.
        val tracks = listOf(
            TrackReport("GPU render", "ms", 250, Direction.UP_IS_BAD, 0.4f, 0.15f),
            TrackReport("capture fps", "fps", 250, Direction.DOWN_IS_BAD, 2f, 0.07f),
            TrackReport("face inference", "ms", 250, Direction.UP_IS_BAD, 15f, 0.3f),
            TrackReport("face age", "ms", 250, Direction.UP_IS_BAD, 800f, 0.5f),
            TrackReport("FBO depth", "", 250, Direction.UP_IS_BAD, 1f, 0.01f),
            TrackReport("encode ms", "ms", 1000, Direction.UP_IS_BAD, 1f, 0.3f),
            TrackReport("sent fps", "fps", 1000, Direction.DOWN_IS_BAD, 2f, 0.07f),
            TrackReport("bitrate", "kbps", 1000, Direction.DOWN_IS_BAD, 150f, 0.25f),
            TrackReport("QP", "", 1000, Direction.UP_IS_BAD, 4f, 0.15f),
            TrackReport("packet loss", "%", 1000, Direction.UP_IS_BAD, 0.5f, 0.5f),
            TrackReport("RTT", "ms", 1000, Direction.UP_IS_BAD, 20f, 0.4f),
            TrackReport("CPU (app)", "%", 1000, Direction.UP_IS_BAD, 10f, 0.2f)
        )
        copied.forEach { sample ->
            val timestamp = sample.timestampMs
            tracks[0].addSample(sample.gpuRenderMs, timestamp)
            tracks[1].addSample(sample.captureFps, timestamp)
            tracks[2].addSample(sample.faceInferenceMs, timestamp)
            tracks[3].addSample(sample.faceAgeMs, timestamp)
            tracks[4].addSample(sample.fboDepth, timestamp)
        }
        rawFrames.forEach { frame ->
            val timestamp = frame.elapsedMs
            // Zero or negative readings become NaN so they never count as a drop; loss, RTT and
            // CPU keep their zeros.
            tracks[5].addSample(if (frame.encodeMs > 0f) frame.encodeMs else Float.NaN, timestamp)
            tracks[6].addSample(if (frame.sentFps > 0f) frame.sentFps else Float.NaN, timestamp)
            tracks[7].addSample(if (frame.sentKbps > 0f) frame.sentKbps else Float.NaN, timestamp)
            tracks[8].addSample(if (frame.qp > 0f) frame.qp else Float.NaN, timestamp)
            tracks[9].addSample(frame.lossPercent, timestamp)
            tracks[10].addSample(frame.rttMs, timestamp)
            tracks[11].addSample(frame.cpuAppPercent, timestamp)
        }
        return tracks
    }

    fun buildSections(): List<FrameHistory> {
        val frames = CameraTelemetry.snapshotBuffer.snapshot()
        val thermal = FrameHistory("thermal")
        val quality = FrameHistory("quality limitation")
        val network = FrameHistory("network")
        // Only non-empty strings are kept, each keyed by its frame's elapsed time; analyze looks
        // for the first text change in each section.
        frames.forEach { frame ->
            if (frame.thermalState.length > 0) thermal.samples.add(KeyedValue(frame.elapsedMs, frame.thermalState))
            if (frame.qualityLimitation.length > 0) quality.samples.add(KeyedValue(frame.elapsedMs, frame.qualityLimitation))
            if (frame.networkState.length > 0) network.samples.add(KeyedValue(frame.elapsedMs, frame.networkState))
        }
        return listOf(thermal, quality, network)
    }

    // Looks at the 10 s before and 5 s after triggerMs; samples older than 7 s before it form the baseline.
    fun analyze(
        triggerMs: Long,
        tracks: List<TrackReport>,
        vectorRows: List<FrameHistory>,
        events: ArrayList<Pair<Long, String>>
    ): ComponentContainer {
        // Window runs from 10 s before to 5 s after the trigger, inclusive.
        val startMs = triggerMs - 10_000L
        val endMs = triggerMs + 5_000L
        val correlations = ArrayList<MetricSummary>()
        val notes = ArrayList<String>()

        tracks.forEach { track ->
            val windowSamples = track.samples.filter { it.timestampNs in startMs..endMs }
            // Fewer than two points gives a note instead of a summary.
            if (windowSamples.size < 2) {
                notes.add("${track.trackId}: not enough samples in the window")
                return@forEach
            }
            val baselineSamples = windowSamples.filter { it.timestampNs <= triggerMs - 7_000L }
            // With no sample 7 s or more before the trigger, the last quarter of the window (at
            // least one) stands in; for example, 12 samples use the last 3.
            val referenceSet = baselineSamples.ifEmpty { windowSamples.takeLast(max(1, windowSamples.size / 4)) }
            val baseline = referenceSet.map { it.value }.median()
            // Larger of the floor and a fraction of the baseline: GPU render with a 4 ms baseline
            // gives max(0.4, 0.6) = 0.6 ms. A NaN baseline makes the threshold NaN, and no
            // comparison with it passes.
            val threshold = max(track.minValue, kotlin.math.abs(baseline) * track.maxValue)
            if (threshold <= 0f) return@forEach

            var worstImpact = 0f
            var firstBreach: SamplePoint? = null
            // Scans from 7 s before the trigger on, so a change that starts before the trigger can
            // still be caught.
            windowSamples.filter { it.timestampNs > triggerMs - 7_000L }.forEach { sample ->
                val deviation = when (track.source) {
                    Direction.UP_IS_BAD -> sample.value - baseline
                    Direction.DOWN_IS_BAD -> baseline - sample.value
                    Direction.ANY_DEVIATION -> abs(sample.value - baseline)
                }
                if (deviation >= threshold) {
                    if (firstBreach == null) firstBreach = sample
                    // Impact is the multiple of the threshold: a 1.5 ms rise against 0.6 gives
                    // 2.5. The breach time is the first in list order, while the impact is the
                    // worst one seen.
                    val impact = deviation / threshold
                    if (impact > worstImpact) worstImpact = impact
                }
            }

            // Tracks that never reach the threshold add nothing.
            firstBreach?.let { breached ->
                correlations.add(
                    MetricSummary(
                        series = track.trackId,
                        unit = track.label,
                        sequence = breached.timestampNs,
                        size = track.kind,
                        before = baseline,
                        after = breached.value,
                        impact = worstImpact,
                        note = null
                    )
                )
            }
        }

        // A text row counts at the first value that differs from the window's first value, with a
        // fixed impact of 1.
        vectorRows.forEach { vector ->
            val windowVector = vector.samples.filter { it.tickCount in startMs..endMs }
            if (windowVector.size < 2) return@forEach
            val initial = windowVector.first().text
            val changed = windowVector.firstOrNull { it.text != initial } ?: return@forEach
            correlations.add(
                MetricSummary(
                    series = vector.name,
                    unit = "",
                    sequence = changed.tickCount,
                    size = vector.capacity,
                    before = Float.NaN,
                    after = Float.NaN,
                    impact = 1f,
                    note = "$initial → ${changed.text}"
                )
            )
        }

        // Events inside the window are listed with the note "event", which keeps them out of main
        // below.
        events.filter { it.first in startMs..endMs }.forEach { (timestamp, note) ->
            correlations.add(
                MetricSummary(
                    series = note,
                    unit = "",
                    sequence = timestamp,
                    size = 1,
                    before = Float.NaN,
                    after = Float.NaN,
                    impact = 1f,
                    note = "event"
                )
            )
        }

        correlations.sortWith(compareBy(ConfigAndFormatCallback(8) as (MetricSummary) -> Comparable<*>?, ConfigAndFormatCallback(9) as (MetricSummary) -> Comparable<*>?))
        // main is the first non-event entry after sorting.
        val main = correlations.firstOrNull { it.note != "event" }
        val strongCount = correlations.count { it.impactLevel() == Strength.STRONG_CORRELATION }
        val tag = classify(correlations)
        // Checked in order: nothing found, nothing strong, strong but left unmatched by classify,
        // otherwise a named area.
        val verdict = when {
            correlations.isEmpty() -> Verdict.INSUFFICIENT_EVIDENCE
            strongCount == 0 -> Verdict.OBSERVED
            tag == "UNKNOWN" -> Verdict.CORRELATED
            else -> Verdict.LIKELY_PIPELINE_AREA
        }
        // Any entry whose size is at least 1000, as the per-frame stats tracks are, adds the
        // coarse-timing note.
        if (correlations.any { it.size >= 1_000 }) {
            notes.add("encoder and network metrics come from WebRTC getStats at 1 Hz, so their timing is only known to the second · finer ordering between them is not claimed")
        }

        return ComponentContainer(tag, correlations, main, verdict, notes)
    }

    /**
     * Shows the delta as a share of the frame: +1.5 ms with a 33.3 ms frame reads "GPU +1.50 ms =
     * 4.5% of a 33.3 ms frame".
     */
    fun describeGpuCost(delta: MetricComparison?, frameMs: Float): String =
        if (delta != null && delta.isValid) {
            "GPU %+.2f ms = %.1f%% of a %.1f ms frame".format(
                delta.delta,
                delta.delta / frameMs * 100f,
                frameMs
            )
        } else {
            "GPU cost unknown"
        }

    /**
     * Sums impact per pipeline area by series name and skips series outside the table. Quality
     * limitation is routed by its change note, checked case-sensitively for "cpu" before
     * "bandwidth".
     */
    private fun classify(correlations: List<MetricSummary>): String {
        if (correlations.isEmpty()) return "UNKNOWN"
        val scores = HashMap<String, Float>()
        correlations.forEach { correlation ->
            val tag = when (correlation.series) {
                "capture fps", "frame interval" -> "CAMERA"
                "GPU render", "FBO depth" -> "GPU / BEAUTY"
                "face inference", "face age" -> "MEDIAPIPE"
                "encode ms", "QP", "sent fps" -> "ENCODER"
                "bitrate", "packet loss", "RTT", "NACK/s", "network" -> "NETWORK"
                "thermal" -> "THERMAL"
                "quality limitation" -> when {
                    correlation.note?.contains("cpu") == true -> "CPU"
                    correlation.note?.contains("bandwidth") == true -> "NETWORK"
                    else -> "ENCODER"
                }
                "CPU (app)" -> "CPU"
                else -> null
            } ?: return@forEach
            scores[tag] = (scores[tag] ?: 0f) + correlation.impact
        }
        if (scores.isEmpty()) return "UNKNOWN"
        val sorted = scores.entries.sortedByDescending { it.value }
        // Two areas are named when the runner-up reaches 60% of the top: ENCODER 3.0 and NETWORK
        // 2.0 give "ENCODER / NETWORK", since 2.0 >= 1.8.
        return if (sorted.size > 1 && sorted[1].value >= sorted[0].value * 0.6f) {
            "${sorted[0].key} / ${sorted[1].key}"
        } else {
            sorted[0].key
        }
    }

    private fun List<Float>.median(): Float {
        if (isEmpty()) return Float.NaN
        val sorted = sorted()
        // Even sizes average the middle pair: [1, 3, 5, 7] gives 4.
        return if (sorted.size % 2 == 1) {
            sorted[sorted.size / 2]
        } else {
            (sorted[sorted.size / 2] + sorted[(sorted.size / 2) - 1]) / 2f
        }
    }

    fun average(values: ArrayList<Float>): Float = if (values.isEmpty()) {
        Float.NaN
    } else {
        // Sums in Double to limit rounding over long lists; empty input gives NaN.
        values.sumOf { it.toDouble() }.div(values.size).toFloat()
    }
}
