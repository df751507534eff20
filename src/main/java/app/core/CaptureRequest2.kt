package app.core

/**
 * The capture the pre-flight gate grades the live pipeline against (VideoOverrideSelfTest
 * .buildPreflightReport): 1280x720, a fixed [20, 20] AE range, MAINTAIN_RESOLUTION, H.264.
 */
data class CaptureRequest2(
    val resolution: String = "1280x720",
    val fpsRange: String = "[20, 20]",
    val degradation: String = "maintain_resolution",
    val codec: String = "h264",
)
