package com.talvovia.app2.telemetry

/** What a pipeline stage counter can say about itself (VideoStats.state()). */
enum class InstrumentationState { NOT_INSTRUMENTED, NO_DATA, OBSERVED }
