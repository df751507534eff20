package com.talvovia.app2.telemetry

/**
 * Priority of a black-video incident reported by VideoBlackMonitor: P1 for a verdict that names
 * the failing phase, P2 when there were no rtc stats to judge by. Sent as the incident's severity.
 */
enum class BlackReason { P1, P2 }
