package com.talvovia.app2.room

import com.talvovia.app2.data.PollSeat

// Orders seats by how long they have been quiet, longest first. A seat without
// a quiet timestamp counts as quiet for no time at all.
internal class HandSeatQuietComparator(
    private val now: Long,
    private val state: RoomUiState,
) : Comparator<PollSeat> {

    /**
     * b is compared before a to sort descending: a seat quiet 30s sorts before one quiet 10s.
     */
    override fun compare(
        a: PollSeat,
        b: PollSeat,
    ): Int = compareValues(now - (state.quietSince[b.user_id]?: now),
    now - (state.quietSince[a.user_id]?: now))
}
