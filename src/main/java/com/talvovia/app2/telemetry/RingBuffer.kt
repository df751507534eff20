package com.talvovia.app2.telemetry

/**
 * Fixed ring of preallocated slots that the writer overwrites in place (CameraTelemetry's per-second
 * perf snapshots). The writer advances [writeIndex] and [count] itself while holding [lock].
 */
class RingBuffer<T>(capacity: Int, init: (Int) -> T) {
    val lock = Any()
    val slots: List<T> = List(capacity, init)
    var writeIndex = 0
    var count = 0

    /** The filled slots, oldest first, listed under [lock] (the slots themselves are shared). */
    fun snapshot(): List<T> = synchronized(lock) {
        val start = if (count < slots.size) 0 else writeIndex
        List(count) { slots[(start + it) % slots.size] }
    }
}
