package com.talvovia.app2.room

import com.talvovia.app2.telemetry.CameraTelemetry

// What the room's camera pipeline (GpuBeautyEngine, FaceTracker) reports to CameraTelemetry, kept in
// the fields CameraTelemetry reserves for it: encodeTimings = GPU beauty draw times, qualityTimings =
// face inference times, filterState.count = framebuffers in the pool, filterState.level = black
// frames, frameStats.frameCount = frames passed through undrawn; the rest goes to the event log.

/** One GPU beauty draw took [elapsedNanos]. */
internal fun CameraTelemetry.noteGpuDraw(elapsedNanos: Long) {
    if (enabled) encodeTimings.record(elapsedNanos)
}

/** The beauty framebuffer pool grew to [size] of at most [max]. */
internal fun CameraTelemetry.noteFboPool(size: Int, max: Int) {
    filterState.count = size
    if (size >= max) recordEvent("FBO_POOL_FULL", "$size/$max")
}

/** A frame went out without the GPU pass (passthrough). */
internal fun CameraTelemetry.noteOutgoingFrame() {
    frameStats.frameCount++
}

/** The GPU pass failed; the engine falls back to passthrough. */
internal fun CameraTelemetry.noteGlError(message: String) {
    recordEvent("GL_ERROR", message)
}

/** The GL renderer and version of the shared context, once it is up. */
internal fun CameraTelemetry.noteGlDeviceInfo(renderer: String?, version: String?) {
    recordEvent("GL_DEVICE", "${renderer ?: "?"} · ${version ?: "?"}")
}

/** The self-check found the shader drawing black; [detail] names the buffers. */
internal fun CameraTelemetry.noteBlackFrame(detail: String) {
    filterState.level++
    recordEvent("GPU_BLACK", detail)
}

/** One face inference took [elapsedMs] (whether a face was [found], and its [landmarks] count, are not kept). */
internal fun CameraTelemetry.recordFaceStage(elapsedMs: Long, found: Boolean, landmarks: Int) {
    if (enabled) qualityTimings.record(elapsedMs * 1_000_000L)
}

/** The face was lost for longer than the tracker keeps its last oval. */
internal fun CameraTelemetry.recordFaceTracked(tracked: Boolean) {
    if (!tracked) recordEvent("FACE_LOST")
}
