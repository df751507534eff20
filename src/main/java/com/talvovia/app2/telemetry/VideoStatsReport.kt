package com.talvovia.app2.telemetry

/**
 * Starts a stage counter over for a new camera session: no observer, no frames, no size
 * (CapturePipeline.resetAll). An observer marks itself instrumented again when it is wired.
 */
fun VideoStats.reset() {
    instrumented = false
    frameCount = 0L
    firstFrameTimeNs = 0L
    lastFrameTimeNs = 0L
    intervalCount = 0L
    intervalSumNs = 0L
    maxIntervalNs = 0L
    width = 0
    height = 0
    rotation = 0
    mirrored = false
    reportedFps = null
    deviceLabel = null
}

/**
 * One line of the STAGE OBSERVATIONS section of CapturePipeline.buildReport: the stage, what its
 * instrument can say (NOT_INSTRUMENTED / NO_DATA / OBSERVED) and, once frames were seen, the counts.
 */
fun VideoStats.buildReportLine(): String {
    val st = state()
    val line = StringBuilder("  ").append(deviceId.padEnd(22)).append(' ').append(st.name)
    if (st == InstrumentationState.OBSERVED) {
        line.append(" · ").append(frameCount).append(" frames")
        averageFps()?.let { line.append(" · %.2f fps measured".format(it)) }
        reportedFps?.let { line.append(" · %.2f fps reported".format(it)) }
        frameSize()?.let { line.append(" · ").append(it).append(" rot ").append(rotation).append('°') }
    }
    deviceLabel?.let { line.append(" · ").append(it) }
    return line.toString()
}
