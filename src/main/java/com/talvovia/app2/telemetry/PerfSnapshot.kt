package com.talvovia.app2.telemetry

/** One second of camera-pipeline performance; a slot of CameraTelemetry's snapshot ring, rewritten in place. */
class PerfSnapshot {
    /** Elapsed ms since camera start when the second was rolled. */
    var elapsedMs = 0L
    /** Capture rate from the median frame interval; 0 with no interval. */
    var captureFps = 0f
    var gpuP50Ms = Float.NaN
    var gpuP95Ms = Float.NaN
    var faceP50Ms = Float.NaN
    var encodeMs = 0f
    var sentKbps = 0f
    var rttMs = Float.NaN
    var lossPercent = Float.NaN
    var width = 0
    var height = 0
    var codec = ""
    var qualityLimitation = ""
    /** Frames per second the encoder sent, QP, the app's CPU share (%), thermal status and network type. */
    var sentFps = 0f
    var qp = 0f
    var cpuAppPercent = Float.NaN
    var thermalState = ""
    var networkState = ""
}

/**
 * Fills one [PerfSnapshot] slot from the windows CameraTelemetry.rollOverStats read before rolling them:
 * frame intervals, GPU beauty draws, the encoder stats and face inference.
 */
class PerfSnapshotFill(
    private val frame: LatencyWindow,
    private val encode: LatencyWindow,
    private val encoder: RtcStats,
    private val quality: LatencyWindow,
) : (PerfSnapshot) -> Unit {
    override fun invoke(slot: PerfSnapshot) {
        slot.elapsedMs = CameraTelemetry.getElapsedMs()
        // A p50 of 20 ms gives 50 fps; no samples or a non-positive p50 give 0.
        slot.captureFps = if (frame.count > 0L && frame.p50 > 0f) 1000f / frame.p50 else 0f
        slot.gpuP50Ms = encode.p50
        slot.gpuP95Ms = encode.p95
        slot.faceP50Ms = quality.p50
        slot.encodeMs = encoder.encoderLatencyMs ?: 0f
        slot.sentKbps = encoder.targetBitrateKbps ?: 0f
        slot.rttMs = encoder.roundTripMs ?: Float.NaN
        slot.lossPercent = encoder.packetsLostPct ?: Float.NaN
        slot.width = encoder.frameWidth ?: 0
        slot.height = encoder.frameHeight ?: 0
        slot.codec = encoder.codec ?: ""
        slot.qualityLimitation = encoder.qualityLimitationReason ?: ""
        slot.sentFps = encoder.encoderFps ?: 0f
        slot.qp = encoder.avgQp ?: 0f
        // CameraTelemetry.thermal holds the device metrics in CodecReport's slots (fps = app CPU %,
        // resolution = thermal status, errorText = network type), as VideoTelemetry.collectDeviceMetrics fills them.
        val device = CameraTelemetry.thermal
        slot.cpuAppPercent = device.fps ?: Float.NaN
        slot.thermalState = device.resolution ?: ""
        slot.networkState = device.errorText ?: ""
    }
}
