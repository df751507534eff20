package com.talvovia.app2.telemetry

import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Video trace snapshots: on request (a CRITICAL incident from IncidentLog, or the capture button)
 * the recorder waits 15 s, so the trace also holds what followed, then writes the camera
 * telemetry event log, the incidents, the viewer ledger and the change analysis around the request
 * (ApplicationScopeHolder.analyze) to a text file under the app's
 * external files dir, "qx-traces". Writing happens on the "qx-viewer-trace" daemon thread.
 */
object VideoTraceRecorder {
    private const val WRITE_DELAY_MS = 15_000L

    private val writer = Executors.newSingleThreadScheduledExecutor(TelemetryThreadFactory(1))

    /** Snapshots requested this process. */
    @Volatile var captureCount = 0
        private set

    /** File name of the last snapshot written, null until one is. */
    @Volatile var lastCapture: String? = null
        private set

    fun requestSnapshot(reason: String, auto: Boolean) {
        val requestedAtMs = CameraTelemetry.getElapsedMs()
        captureCount++
        writer.schedule({ runCatching { write(reason, auto, requestedAtMs) } }, WRITE_DELAY_MS, TimeUnit.MILLISECONDS)
    }

    private fun write(reason: String, auto: Boolean, requestedAtMs: Long) {
        val ctx = Telemetry.appContext ?: return
        val dir = File(ctx.getExternalFilesDir(null), "qx-traces").apply { mkdirs() }
        val out = File(dir, "trace-${System.currentTimeMillis()}.txt")
        val text = StringBuilder()
        text.append("reason ").append(reason).append(if (auto) " (automatic)" else " (manual)")
            .append(" · requested at +").append(requestedAtMs).append(" ms\n\nEVENTS\n")
        for (e in CameraTelemetry.getRecentEvents(256).asReversed()) {
            text.append('+').append(e.timestampMs).append(" ms  ").append(e.type)
            if (e.detail.isNotEmpty()) text.append(" · ").append(e.detail)
            text.append('\n')
        }
        text.append("\nINCIDENTS\n")
        for (s in IncidentLog.snapshotEvents()) {
            text.append('+').append(s.startedAt).append(" ms  ").append(s.severity).append(' ').append(s.name)
                .append(if (s.isOpen()) " · open" else " · ended +${s.endedAt} ms").append(" · ").append(s.status).append('\n')
        }
        text.append("\nVIEWERS\n")
        for (line in IncidentLog.describeViewers()) text.append(line).append('\n')
        // What moved around the request: the camera samples and per-second stats 10 s before to 5 s after
        // it against their baseline (the write runs 15 s later, so the whole window is in).
        val events = ArrayList<Pair<Long, String>>()
        for (e in CameraTelemetry.getRecentEvents(256)) events.add(e.timestampMs to e.type)
        val analysis = ApplicationScopeHolder.analyze(
            requestedAtMs, ApplicationScopeHolder.snapshotSamples(), ApplicationScopeHolder.buildSections(), events
        )
        text.append("\nANALYSIS\n").append(analysis.verdict).append(" · ").append(analysis.tag).append('\n')
        for (c in analysis.correlations) {
            text.append('+').append(c.sequence).append(" ms  ").append(c.describeChange())
                .append(" · ").append(c.impactLevel()).append('\n')
        }
        for (note in analysis.notes) text.append("note: ").append(note).append('\n')
        out.writeText(text.toString())
        lastCapture = out.name
    }
}
