package com.talvovia.app2.telemetry

/** One capture verdict: the state and the sentence that explains it. */
data class CameraSample(val state: CaptureState, val reason: String)
