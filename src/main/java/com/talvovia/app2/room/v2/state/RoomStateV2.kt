/*
 * Models the room as one immutable snapshot; host and local look up hostUid and localUid in
 * participants on every access, so each copy answers from its own map.
 */
package com.talvovia.app2.room.v2.state

/** The whole observable room, as one immutable value. */
data class RoomStateV2(
    val roomId: Int = 0,
    val conn: RoomConnState = RoomConnState.DISCONNECTED,
    val localUid: Int = 0,
    val hostUid: Int = 0,
    val participants: Map<Int, ParticipantStateV2> = emptyMap(),
    val seats: Map<Int, SeatStateV2> = emptyMap(),
    val network: NetworkQuality = NetworkQuality.GOOD,
    /** Per-uid tombstones. */
    val tombstones: Map<Int, Long> = emptyMap(),
) {
    /**
     * Null while hostUid has no entry in participants, including when it is still the default 0.
     */
    val host: ParticipantStateV2? get() = participants[hostUid]
    val local: ParticipantStateV2? get() = participants[localUid]
    fun participant(uid: Int): ParticipantStateV2? = participants[uid]
}
