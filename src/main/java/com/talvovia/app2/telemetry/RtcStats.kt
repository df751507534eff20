package com.talvovia.app2.telemetry

/**
 * One reading of the publisher's WebRTC outbound video stats (VideoTelemetry.collectRtcStats builds it
 * from getStats; CameraTelemetry.updateEncoderInfo keeps the latest). Every value is null when the stats
 * did not carry it; [frozen] is true when framesEncoded stood still while frames kept arriving.
 */
class RtcStats(
    val encoderImplementation: String? = null,
    val codec: String? = null,
    val isHardwareEncoder: Boolean? = null,
    val powerEfficientEncoder: Boolean? = null,
    val scalabilityMode: String? = null,
    val frameWidth: Int? = null,
    val frameHeight: Int? = null,
    val encoderFps: Float? = null,
    val encoderLatencyMs: Float? = null,
    val avgQp: Float? = null,
    val targetBitrateKbps: Float? = null,
    val targetBpsKbps: Float? = null,
    val framesEncoded: Long? = null,
    val keyFramesEncoded: Long? = null,
    val pli: Long? = null,
    val fir: Long? = null,
    val nack: Long? = null,
    val retransBitrateKbps: Float? = null,
    val packetsLostPct: Float? = null,
    val roundTripMs: Float? = null,
    val qualityLimitationReason: String? = null,
    val qualityLimitationDurations: String? = null,
    val totalEncodedBytesTargetKb: Long? = null,
    val resChanges: Long? = null,
    val frozen: Boolean = false,
)
