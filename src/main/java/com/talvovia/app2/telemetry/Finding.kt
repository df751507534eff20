package com.talvovia.app2.telemetry

/** One inferred conclusion: how serious, what it means in plain words, and the numbers behind it. */
class Finding(
    val level: Int,
    val what: String,
    /** The concrete numbers/events that drove it. */
    val evidence: String,
)
