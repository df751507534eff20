package com.talvovia.app2.room

/**
 * What the walk from WebRTC's local video track to its live Camera2 session found: every hop
 * walked (the field or call reached, what was found there, whether it resolved) and, when the
 * walk got through, the session object ([capturer]: the Camera2Session whose cameraDevice,
 * surface, captureSession and cameraThreadHandler the fps policy re-issues its request on) and
 * its camera id.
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

/**
 * Walks track -> getCapturer() -> (a wrapper's `capturer` field) -> the camera capturer's
 * `currentSession` (null while the camera is not capturing), recording each hop. A hop that
 * can't be taken names what the object there does have, so the failure says where to look.
 */
fun resolveCameraSession(track: Any?): CameraSessionResolution {
    val hops = ArrayList<CameraSessionResolution.Hop>()
    fun stop(hop: String, message: String): CameraSessionResolution {
        hops += CameraSessionResolution.Hop(hop, message, false)
        return CameraSessionResolution(null, hops, null)
    }
    if (track == null) return stop("local video track", "no local video track is published")
    hops += CameraSessionResolution.Hop("local video track", track.javaClass.name, true)

    val getter = track.javaClass.methods.firstOrNull { it.name == "getCapturer" && it.parameterCount == 0 }
        ?: return stop("track.getCapturer()", "${track.javaClass.name} has no getCapturer(); it has ${fieldNames(track)}")
    var capturer = try {
        getter.invoke(track)
    } catch (t: Throwable) {
        return stop("track.getCapturer()", "threw ${(t.cause ?: t).javaClass.simpleName}: ${(t.cause ?: t).message ?: ""}")
    } ?: return stop("track.getCapturer()", "returned null")
    hops += CameraSessionResolution.Hop("track.getCapturer()", capturer.javaClass.name, true)

    if (findField(capturer.javaClass, "currentSession") == null) {
        // A wrapper (e.g. a capturer that also reports its size) holds the camera capturer.
        if (findField(capturer.javaClass, "capturer") == null) {
            return stop("capturer.currentSession", "${capturer.javaClass.name} has neither currentSession nor a wrapped capturer; it has ${fieldNames(capturer)}")
        }
        capturer = readField(capturer, "capturer")
            ?: return stop("wrapper.capturer", "null · the wrapper holds no camera capturer")
        hops += CameraSessionResolution.Hop("wrapper.capturer", capturer.javaClass.name, true)
        if (findField(capturer.javaClass, "currentSession") == null) {
            return stop("capturer.currentSession", "${capturer.javaClass.name} has no currentSession; it has ${fieldNames(capturer)}")
        }
    }
    val session = readField(capturer, "currentSession")
        ?: return stop("capturer.currentSession", "null · the camera is not currently capturing")
    hops += CameraSessionResolution.Hop("capturer.currentSession", session.javaClass.name, true)
    return CameraSessionResolution(session, hops, readField(session, "cameraId") as? String)
}

/** The value of the field [name] of [target] (declared on its class or a superclass), or null. */
fun readField(target: Any, name: String): Any? =
    findField(target.javaClass, name)?.let { field ->
        field.isAccessible = true
        field.get(target)
    }

private fun findField(type: Class<*>, name: String): java.lang.reflect.Field? {
    var c: Class<*>? = type
    while (c != null) {
        c.declaredFields.firstOrNull { it.name == name }?.let { return it }
        c = c.superclass
    }
    return null
}

private fun fieldNames(target: Any): String =
    generateSequence<Class<*>>(target.javaClass) { it.superclass }
        .flatMap { it.declaredFields.asSequence() }
        .map { it.name }
        .joinToString(", ")
        .ifEmpty { "no fields" }
