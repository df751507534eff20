package com.talvovia.app2.telemetry

/** Liveness of the capturer as judged from its frame count (CapturePipeline.captureStallVerdict). */
enum class CaptureState { UNKNOWN, HEALTHY, STALL }
