package com.talvovia.app2.telemetry

/**
 * The FPS policy reaches the live Camera2 session by reflection (track -> capturer ->
 * currentSession -> cameraThreadHandler / cameraDevice / surface / captureSession), so those member
 * names must survive shrinking in the shipped WebRTC classes. This looks each name up where the
 * chain expects it.
 */
object NamePreservationSelfTest {

    /** The WebRTC classes whose members the chain reads, in chain order. */
    private val chainClasses = listOf(
        "livekit.org.webrtc.VideoSource",
        "livekit.org.webrtc.CameraCapturer",
        "livekit.org.webrtc.Camera2Capturer",
        "livekit.org.webrtc.Camera2Session",
    )

    /**
     * "Class.member" for the first chain class that declares a field or method of that name, or
     * "missing" when none does (the name was renamed or removed in this build).
     */
    fun preservedName(name: String): String {
        for (className in chainClasses) {
            val type = runCatching { Class.forName(className) }.getOrNull() ?: continue
            val found = type.declaredFields.any { it.name == name } ||
                type.declaredMethods.any { it.name == name }
            if (found) return type.simpleName + "." + name
        }
        return "missing"
    }
}
