package com.talvovia.app2.room

/**
 * Immutable record of an id, title, state, time and timestamps; startedAt defaults to 0.
 */
data class YtState(val id: String, val title: String, val state: String, val time: Double, val at: Long, val startedAt: Long = 0)
