package com.talvovia.app2.telemetry

/**
 * The encoder as the health score and the pre-flight gate grade it (CameraTelemetry.encoderStats):
 * the latest WebRTC stats, with the configured codec and the implementation name filling in what
 * the stats did not report.
 */
class EncoderHealth(private val info: RtcStats, private val configuredCodec: String?) {
    /** The negotiated codec, else the codec the capture was configured with; null when neither is known. */
    val codec: String? get() = info.codec ?: configuredCodec?.takeIf { it.isNotEmpty() && it != "?" }

    val implementation: String? get() = info.encoderImplementation

    /**
     * From the stats when they say so, else from the implementation name: "HWEncoder", MediaCodec,
     * "OMX." and "c2." are hardware; libvpx and openh264 are software; anything else is unknown.
     */
    val hardwareEncoder: Boolean?
        get() = info.isHardwareEncoder ?: implementation?.let { impl ->
            when {
                impl.contains("HWEncoder", true) || impl.contains("MediaCodec", true) ||
                    impl.contains("OMX.") || impl.contains("c2.") -> true
                impl.contains("libvpx", true) || impl.contains("openh264", true) -> false
                else -> null
            }
        }

    val encodeMs: Float? get() = info.encoderLatencyMs
    val encoderStalled: Boolean get() = info.frozen
    val packetLossPercent: Float? get() = info.packetsLostPct
    val rttMs: Float? get() = info.roundTripMs
    val qualityLimitationReason: String? get() = info.qualityLimitationReason
}
