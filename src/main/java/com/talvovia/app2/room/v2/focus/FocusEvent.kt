package com.talvovia.app2.room.v2.focus

/** Events handled by [FocusReducer]. */
sealed interface FocusEvent {
    /** [uid] was tapped → promote it to the big tile. */
    data class Tap(val uid: Int) : FocusEvent

    /** [uid] left/disconnected → fall back to the next uid in [fallbackOrder]. */
    data class ParticipantGone(val uid: Int, val fallbackOrder: List<Int>) : FocusEvent
}
