package com.talvovia.app2.room

/**
 * What the walk from WebRTC's local video track to its live Camera2 session found: every hop
 * walked (the field or object reached, what was found there, whether it resolved) and, when the
 * walk got through, the capturer that owns the session and the name of its camera.
 */
class CameraSessionResolution(
    val capturer: Any?,
    val hops: List<Hop>,
    val cameraName: String?,
) {
    class Hop(val hop: String, val message: String, val resolved: Boolean)

    fun isResolved(): Boolean = capturer != null

    /** The walk as one line: `hop: message` for each hop, in order. */
    fun describe(): String = hops.joinToString(" -> ") { "${it.hop}: ${it.message}" }
}
