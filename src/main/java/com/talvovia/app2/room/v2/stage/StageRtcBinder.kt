package com.talvovia.app2.room.v2.stage

import com.talvovia.app2.room.v2.state.SeatStateV2

// =============================================================================
// StageRtcBinder -- mapping DETERMINISTIC dari seat state menjadi RTC actions.
// Diff (before, after) StageState menghasilkan:
//   - GrantPublish/RevokePublish per uid yang naik/turun seat.
//   - RenderAt(uid, seat) saat uid naik seat atau pindah seat; Unrender saat turun.
//   - Start/StopLocalPublish untuk self.
// =============================================================================
object StageRtcBinder {

    private fun onSeat(state: StageState, uid: Int): Boolean = state.seatOf(uid) != null

    fun effects(before: StageState, after: StageState, selfUid: Int): List<RtcAction> {
        val actions = mutableListOf<RtcAction>()
        // Union of uids seated in either state; empty seats are skipped, so uids seated in neither
        // state produce no actions.
        val uids = buildSet {
            before.seats.values.mapNotNullTo(this) { it.uid }
            after.seats.values.mapNotNullTo(this) { it.uid }
        }
        // Sorting fixes the action order regardless of the seat map's iteration order.
        for (uid in uids.sorted()) {
            val wasOn = onSeat(before, uid)
            val isOn = onSeat(after, uid)
            val oldSeat = before.seatOf(uid)
            val newSeat = after.seatOf(uid)
            when {
                // On joining, publish is granted before rendering, and self starts local publish
                // between the two.
                !wasOn && isOn -> {
                    actions += RtcAction.GrantPublish(uid)
                    if (uid == selfUid) actions += RtcAction.StartLocalPublish
                    // isOn means seatOf returned a seat, so newSeat is non-null here.
                    actions += RtcAction.RenderAt(uid, newSeat!!)
                }

                // Leaving mirrors joining: revoke, then stop local publish for self, then
                // unrender.
                wasOn && !isOn -> {
                    actions += RtcAction.RevokePublish(uid)
                    if (uid == selfUid) actions += RtcAction.StopLocalPublish
                    actions += RtcAction.Unrender(uid)
                }

                // tetap di kursi tapi seat berpindah -> render di seat baru.
                wasOn && isOn && oldSeat != newSeat -> actions += RtcAction.RenderAt(uid, newSeat!!)
            }
        }
        return actions
    }

    /** Apakah efek ini menyentuh publish media. */
    fun touchesMedia(effects: List<RtcAction>): Boolean

            =
        effects.any { it is RtcAction.GrantPublish || it is RtcAction.RevokePublish || it === RtcAction.StartLocalPublish || it === RtcAction.StopLocalPublish }
}
