package com.talvovia.app2.telemetry

/**
 * The face mesh as the flight recorder shows it (CameraTelemetry.faceMesh): whether the last
 * detection found a face, how many detections ran since the camera started, and the landmark count
 * of the last found face.
 */
class FaceMeshStats {
    @Volatile var detected: Boolean = false
    @Volatile var inferenceCount: Long = 0L
    @Volatile var landmarkCount: Int = 0

    fun reset() {
        detected = false
        inferenceCount = 0L
        landmarkCount = 0
    }
}
