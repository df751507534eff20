package com.talvovia.app2.telemetry

/** The steps of one beauty-engine attach attempt, in the order the attach journal records them. */
enum class AttachState { REQUESTED, STARTED, READY, SKIPPED, FAILED }
