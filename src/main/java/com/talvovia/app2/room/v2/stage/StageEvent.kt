/*
 * Defines the closed set of events a stage can receive, each an immutable value that carries only
 * the ids it needs. Most events name a participant by an Int uid paired with a Long gen. Several
 * also name the acting participant as byUid, separate from the target. Because the interface is
 * sealed, a when over StageEvent can cover every case without an else branch.
 */
package com.talvovia.app2.room.v2.stage

sealed interface StageEvent {
    /**
     * role defaults to StageRole.AUDIENCE, so a join built without a role is recorded as audience.
     */
    data class ParticipantJoined(
        val uid: Int,
        val gen: Long,
        val role: StageRole = StageRole.AUDIENCE,
    ) : StageEvent

    data class ParticipantLeft(val uid: Int, val gen: Long) : StageEvent

    /**
     * seatId is nullable and defaults to null, so an invite can be built without naming a seat.
     */
    data class Invite(
        val byUid: Int,
        val toUid: Int,
        val toGen: Long,
        val kind: InviteKind,
        val seatId: Int? = null,
    ) : StageEvent

    data class AcceptInvite(val uid: Int, val gen: Long) : StageEvent

    data class DeclineInvite(val uid: Int, val gen: Long) : StageEvent

    /**
     * Unlike Invite, this event carries no acting uid, only the target's uid and gen.
     */
    data class ExpireInvite(val toUid: Int, val toGen: Long) : StageEvent

    data class SetMode(val byUid: Int, val mode: RoomMode) : StageEvent

    /**
     * As in Invite, seatId may be left null.
     */
    data class GrantStage(
        val byUid: Int,
        val toUid: Int,
        val toGen: Long,
        val seatId: Int? = null,
    ) : StageEvent

    data class RaiseHand(val uid: Int, val gen: Long) : StageEvent

    data class CancelHand(val uid: Int, val gen: Long) : StageEvent

    data class LeaveStage(val uid: Int, val gen: Long) : StageEvent

    /** Moves a participant to the seat `toSeatId`. */
    data class MoveSeat(val uid: Int, val gen: Long, val toSeatId: Int) : StageEvent

    /** Two-way seat swap between two participants. */
    data class SwapSeats(
        val uid: Int,
        val gen: Long,
        val otherUid: Int,
        val otherGen: Long,
    ) : StageEvent

    /**
     * Carries only the acting uid, with no gen and no target.
     */
    data class AcceptCapacity(val byUid: Int) : StageEvent

    data class DeclineCapacity(val byUid: Int) : StageEvent

    /** Request to lock a seat. */
    data class LockSeat(val byUid: Int, val seatId: Int) : StageEvent

    /** Remove a lock. */
    data class UnlockSeat(val byUid: Int, val seatId: Int) : StageEvent

    data class ConnectionEstablished(
        val guestUid: Int,
        val guestGen: Long,
    ) : StageEvent

    data class EndConnection(val byUid: Int) : StageEvent

    data class InviteConnection(
        val byUid: Int,
        val toUid: Int,
        val toGen: Long,
    ) : StageEvent

    data class RequestConnection(
        val fromUid: Int,
        val fromGen: Long,
    ) : StageEvent

    data class AcceptConnection(
        val uid: Int,
        val gen: Long,
    ) : StageEvent

    data class DeclineConnection(
        val uid: Int,
        val gen: Long,
    ) : StageEvent

    data class PromoteCoHost(
        val byUid: Int,
        val toUid: Int,
        val toGen: Long,
    ) : StageEvent

    data class DemoteCoHost(
        val byUid: Int,
        val toUid: Int,
        val toGen: Long,
    ) : StageEvent

    data class RemoveFromStage(
        val byUid: Int,
        val toUid: Int,
        val toGen: Long,
    ) : StageEvent

    /**
     * A singleton object because it carries no data, so every use is the same instance.
     */
    object ConnectionClosed : StageEvent
}
