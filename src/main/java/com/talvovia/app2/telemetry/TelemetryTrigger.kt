package com.talvovia.app2.telemetry

/**
 * What asked for the camera layer (capture tap, FPS policy, beauty engine) to be attached; it is
 * printed with every attach-journal entry.
 */
enum class TelemetryTrigger {
    /** The local camera track was published. */
    PUBLISH,
    /** The track was published again after a reconnect. */
    REPUBLISH,
    /** The user switched between front and back camera. */
    CAMERA_SWITCH,
    /** The user turned the filters on. */
    FILTERS_ON,
}
