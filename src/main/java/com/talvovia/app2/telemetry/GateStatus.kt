package com.talvovia.app2.telemetry

/** Outcome of one pre-flight gate item; UNKNOWN (nothing measured) counts against the verdict like FAIL. */
enum class GateStatus { PASS, FAIL, UNKNOWN }
