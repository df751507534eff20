package com.talvovia.app2.room.v2.stage

import com.talvovia.app2.room.v2.state.SeatStateV2

/**
 * Immutable stage snapshot. Derived membership is computed from [roles] and
 * [seats], never stored.
 */
data class StageState(
    val hostUid: Int = 0,
    val capacity: StageCapacity = StageCapacity.SINGLE,
    val proposal: CapacityProposal? = null,
    val mode: RoomMode = RoomMode.MULTI_SEAT,
    val roles: Map<Int, StageRole> = emptyMap(),
    val seats: Map<Int, SeatStateV2> = emptyMap(),
    val invitations: List<Invitation> = emptyList(),
    val queue: List<Int> = emptyList(),
    val connection: ConnectionState = ConnectionState(),
    // Present uids, each mapped to the generation it is present with.
    val generations: Map<Int, Long> = emptyMap(),
    val tombstones: Map<Int, Long> = emptyMap(),
) {
    /** Number of guest seats offered by the current [capacity]. */
    val guestSeats: Int get() = capacity.guestSeats
    /**
     * Co-hosts are also in onStage.
     */
    val coHosts: Set<Int> get() = roles.filterValues { it == StageRole.CO_HOST }.keys
    /** Every uid whose role is not [StageRole.AUDIENCE]. */
    val onStage: Set<Int> get() = roles.filterValues { it != StageRole.AUDIENCE }.keys
    /**
     * Counts from roles alone, so an on-stage uid without a seat still counts.
     */
    val onStageCount: Int get() = onStage.size

    /** True iff [uid] has an entry in [generations]. */
    fun isPresent(uid: Int): Boolean = generations.containsKey(uid)
    /** True iff [uid] is present with exactly [generation]. */
    fun isPresentAt(uid: Int, generation: Long): Boolean = generations[uid] == generation

    /**
     * Null when seats has no entry for seat.
     */
    fun occupant(seat: Int): Int? = seats[seat]?.uid
    /**
     * A uid with no roles entry counts as audience, matching onStage.
     */
    fun roleOf(uid: Int): StageRole = roles[uid] ?: StageRole.AUDIENCE
    /**
     * Linear scan over seats; null when no seat holds uid, and the first match in map iteration
     * order if several do.
     */
    fun seatOf(uid: Int): Int? = seats.entries.firstOrNull { it.value.uid == uid }?.key
}
