package com.talvovia.app2.telemetry

/** Timing marks are stored relative to [startMs], the session's creation time. */
class TimingSession(
    val kind: Int,
    val origin: String?,
    val label: String?,
    val streamUrl: String?,
    val lodRank: Int,
) {
    val startMs = System.currentTimeMillis()
    /**
     * Maps a mark name to milliseconds after startMs and keeps the order of first insertion.
     */
    val marks = linkedMapOf<String, Long>()
    @Volatile var ticks: Long = 0
    @Volatile var warmth: Long = 0
    @Volatile var prewarmed: Boolean = false
    @Volatile var forced: Boolean = false
    @Volatile var stallNotified: Boolean = false
    @Volatile var state: SessionState? = null
    @Volatile var legacy: Boolean = false
    @Volatile var framesSeen: Boolean = false
    @Volatile var mediaState: String? = null
    @Volatile var codec: String = "?"
    @Volatile var resolution: String = "0x0"
    @Volatile var renderer: String = "?"
    @Volatile var played: Boolean = false

    /**
     * Only the first call for a name records a time; repeat calls are ignored, so each mark keeps
     * its earliest offset.
     */
    fun markOnce(name: String) {
        if (!marks.containsKey(name)) marks[name] = System.currentTimeMillis() - startMs
    }
}
