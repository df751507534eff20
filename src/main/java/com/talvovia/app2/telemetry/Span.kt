package com.talvovia.app2.telemetry

/**
 * One incident in [IncidentLog.events]: the rule [name] that fired, its [severity], when it started
 * (elapsed ms since camera start) and the latest [status] line. [endedAt] stays null while the
 * incident is open; point events start and end at the same time.
 */
class Span(
    @JvmField val name: String,
    @JvmField val severity: IncidentSeverity,
    @JvmField val startedAt: Long,
    @JvmField @Volatile var status: String,
) {
    @JvmField @Volatile var endedAt: Long? = null

    fun isOpen(): Boolean = endedAt == null

    /** Length in ms; an open incident counts up to [nowMs]. */
    fun durationSince(nowMs: Long): Long = (endedAt ?: nowMs) - startedAt
}
