package com.talvovia.app2.telemetry

/**
 * The WebRTC inbound-rtp stats of a watched remote video track, the evidence VideoBlackMonitor
 * judges a black tile by (bytes received, frames received and decoded, keyframes, PLI/FIR
 * requests sent and the decoder's frame size).
 */
data class SessionState(
    val rtpBytes: Long,
    val framesReceived: Long,
    val framesDecoded: Long,
    val keyframesDecoded: Long,
    val pliCount: Long,
    val firCount: Long,
    val decoderWidth: Int,
    val decoderHeight: Int,
)
