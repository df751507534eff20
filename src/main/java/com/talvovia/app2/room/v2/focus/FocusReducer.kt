package com.talvovia.app2.room.v2.focus

/**
 * Who-is-big + thumbnail derivation. PURE. Fallback order is the
 * caller-supplied list.
 */
object FocusReducer {

    /** Resolve the effective big participant. @param others fallback uids, in caller order. */
    fun bigUid(s: FocusState, localUid: Int, others: List<Int>): Int {
        val focused = s.focusedUid
        // A stale focus (neither local nor in others) is ignored; e.g. focused 7, others [3,5],
        // local 1 gives 3.
        if (focused != null && (focused == localUid || focused in others)) return focused
        return others.firstOrNull() ?: localUid
    }

    fun reduce(s: FocusState, e: FocusEvent): FocusState = when (e) {
        is FocusEvent.Tap -> if (s.focusedUid == e.uid) s else s.copy(focusedUid = e.uid)
        is FocusEvent.ParticipantGone -> {
            if (s.focusedUid == e.uid) {
                // Skips the departing uid if the list still holds it; null when nothing remains,
                // leaving bigUid to choose.
                val next = e.fallbackOrder.firstOrNull { it != e.uid }
                s.copy(focusedUid = next)
            } else s
        }
    }

    /**
     * Thumbnail strip = every uid in [others] plus the local one, deduplicated,
     * except the big one.
     */
    fun thumbnails(bigUid: Int, localUid: Int, others: List<Int>): List<Int> =
        (others + listOf(localUid)).distinct().filter { it != bigUid }
}
