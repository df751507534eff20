package com.talvovia.app2.telemetry

/** Timing marks are stored relative to [startMs], the session's creation time. */
class TimingSession(
    val sessionLevel: Int,
    val origin: String?,
    val sessionLabel: String?,
    val sessionId: String,
    val sessionIndex: Int,
) {
    val startMs = System.currentTimeMillis()
    /**
     * Maps a mark name to milliseconds after startMs and keeps the order of first insertion.
     * Access is guarded by the map's own monitor; hold it while reading or iterating.
     */
    val marks = linkedMapOf<String, Long>()
    @Volatile var lastEventMs: Long = 0
    @Volatile var lastSampleMs: Long = 0
    @Volatile var visible: Boolean = false
    @Volatile var active: Boolean = false
    @Volatile var ready: Boolean = false
    @Volatile var state: SessionState? = null
    @Volatile var paused: Boolean = false
    @Volatile var closed: Boolean = false
    @Volatile var device: String? = null
    @Volatile var codec: String = "?"
    @Volatile var resolution: String = "0x0"
    @Volatile var note: String = "?"
    @Volatile var failed: Boolean = false

    /**
     * Only the first call for a name records a time; repeat calls are ignored, so each mark keeps
     * its earliest offset.
     */
    fun markOnce(name: String) {
        synchronized(marks) {
            if (!marks.containsKey(name)) marks[name] = System.currentTimeMillis() - startMs
        }
    }
}
