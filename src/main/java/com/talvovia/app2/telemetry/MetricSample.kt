package com.talvovia.app2.telemetry

/**
 * One camera-side sample of [ApplicationScopeHolder]'s ring (taken every 250 ms while the camera runs):
 * capture rate, GPU beauty draw and face-inference averages over the interval, face-tracker age,
 * FBO pool depth and the beauty filter strength in percent. NaN marks a reading that was not available.
 * The ring's slots are rewritten in place, so the fields are vars.
 */
class MetricSample(
    var timestampMs: Long,
    var captureFps: Float,
    var gpuRenderMs: Float,
    var faceInferenceMs: Float,
    var faceAgeMs: Float,
    var fboDepth: Float,
    var filterPercent: Float,
)
