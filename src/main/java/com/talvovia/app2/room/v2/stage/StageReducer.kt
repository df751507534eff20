package com.talvovia.app2.room.v2.stage

import com.talvovia.app2.room.v2.state.SeatOccupancy
import com.talvovia.app2.room.v2.state.SeatStateV2

/**
 * The **pure** stage reducer: `(StageState, StageEvent) → StageState`.
 *
 * Events that are not allowed in the current state leave it unchanged.
 */
object StageReducer {

    /** Apply one event to the stage state. Unknown/invalid events leave it unchanged. */
    fun reduce(s: StageState, e: StageEvent): StageState = when (e) {
        is StageEvent.ParticipantJoined -> onJoined(s, e)
        is StageEvent.ParticipantLeft -> onLeft(s, e)
        is StageEvent.RaiseHand -> if (s.isPresentAt(e.uid, e.gen) &&
            s.roleOf(e.uid) == StageRole.AUDIENCE && e.uid !in s.queue
        ) {
            // Hands are appended, so the queue keeps arrival order. Only present audience members
            // not already queued can raise a hand.
            s.copy(queue = s.queue + e.uid)
        } else s

        is StageEvent.CancelHand -> if (s.isPresentAt(e.uid, e.gen) && e.uid in s.queue) {
            // Cancelling works regardless of the current role.
            s.copy(queue = s.queue - e.uid)
        } else s

        is StageEvent.Invite -> onInvite(s, e)
        is StageEvent.AcceptInvite -> onAcceptInvite(s, e)
        is StageEvent.DeclineInvite -> onResolveInvite(s, e.uid, e.gen)
        is StageEvent.ExpireInvite -> onResolveInvite(s, e.toUid, e.toGen)

        is StageEvent.GrantStage -> onGrantStage(s, e)
        is StageEvent.MoveSeat -> onMoveSeat(s, e)
        is StageEvent.SwapSeats -> onSwapSeats(s, e)
        is StageEvent.LeaveStage -> onLeaveStage(s, e)
        is StageEvent.RemoveFromStage -> onRemove(s, e)
        is StageEvent.PromoteCoHost -> onPromote(s, e)
        is StageEvent.DemoteCoHost -> onDemote(s, e)
        is StageEvent.LockSeat -> onLock(s, e.byUid, e.seatId, locked = true)
        is StageEvent.UnlockSeat -> onLock(s, e.byUid, e.seatId, locked = false)
        is StageEvent.SetMode -> if (isHost(s, e.byUid) && s.mode != e.mode) s.copy(mode = e.mode) else s
        is StageEvent.AcceptCapacity -> onAcceptCapacity(s, e)
        is StageEvent.DeclineCapacity -> onDeclineCapacity(s, e)

        is StageEvent.RequestConnection -> onRequestConnection(s, e)
        is StageEvent.InviteConnection -> onInviteConnection(s, e)
        is StageEvent.AcceptConnection -> onAcceptConnection(s, e)
        is StageEvent.DeclineConnection -> onDeclineConnection(s, e)
        is StageEvent.ConnectionEstablished -> onConnectionEstablished(s, e)
        is StageEvent.EndConnection -> onEndConnection(s, e)
        // ConnectionClosed carries no uid, so it resets from any status.
        StageEvent.ConnectionClosed ->
            if (s.connection.status != ConnectionStatus.NONE) s.copy(connection = ConnectionState()) else s
    }

    // ───────── Joins / leaves ─────────

    private fun onJoined(state: StageState, j: StageEvent.ParticipantJoined): StageState {
        // The generation already recorded for this uid, or null if it is absent or has left.
        val cur = state.generations[j.uid]
        // A snapshot/replay can deliver joined events out of order. A stale lower generation
        // must not roll us back to older role/seat state, and a tombstoned/stale generation
        // must not resurrect a departed uid. An equal generation with an unchanged role is a no-op.
        if (cur != null && j.gen < cur) return state
        val tombstone = state.tombstones[j.uid]
        // A tombstone is consulted only while no live generation exists, and a re-join must carry
        // a strictly higher gen. Example: left at gen 3 gives tombstone 3, so a replayed join at
        // gen 3 is ignored and a join at gen 4 is accepted.
        if (cur == null && tombstone != null && j.gen <= tombstone) return state
        // An equal generation with a different role falls through and is treated as a fresh join.
        if (cur == j.gen && state.roleOf(j.uid) == j.role) return state

        val roles = state.roles + (j.uid to j.role)
        // Every accepted join starts unseated and unqueued, whatever role it carries.
        val seats = clearSeatOf(state.seats, j.uid)
        val queue = state.queue - j.uid
        val generations = state.generations + (j.uid to j.gen)
        // This identity re-joined → drop its tombstone.
        return state.copy(
            roles = roles,
            seats = seats,
            queue = queue,
            generations = generations,
            tombstones = state.tombstones - j.uid,
        )
    }

    private fun onLeft(state: StageState, left: StageEvent.ParticipantLeft): StageState {
        // A leave for an older generation cannot remove the newer identity of the same uid.
        if (!state.isPresentAt(left.uid, left.gen)) return state
        // A connection involving the departed uid is torn down.
        val connection = if (state.connection.status != ConnectionStatus.NONE &&
            (state.connection.guestUid == left.uid || state.connection.hostUid == left.uid)
        ) ConnectionState() else state.connection
        // A pending capacity proposal triggered by the departed uid is dropped.
        val proposal = if (state.proposal?.triggeringUid == left.uid) null else state.proposal
        return state.copy(
            proposal = proposal,
            roles = state.roles - left.uid,
            seats = clearSeatOf(state.seats, left.uid),
            // Drop invitations to or from the departed uid.
            invitations = state.invitations.filter { it.toUid != left.uid && it.fromUid != left.uid },
            queue = state.queue - left.uid,
            connection = connection,
            // Tombstone this left identity for the exact uid+gen so a replayed older event
            // for this same uid with gen <= gen cannot resurrect them.
            generations = state.generations - left.uid,
            tombstones = state.tombstones + (left.uid to left.gen),
        )
    }

    // ───────── Invites / acceptance ─────────

    private fun onInvite(state: StageState, invite: StageEvent.Invite): StageState {
        if (!canModerate(state, invite.byUid)) return state
        if (!state.isPresentAt(invite.toUid, invite.toGen)) return state
        // Only audience can be invited.
        if (state.roleOf(invite.toUid) != StageRole.AUDIENCE) return state

        // One pending invitation per target user; a newer invite replaces an older one.
        if (invite.kind == InviteKind.ONE_TO_ONE) return state

        // This replaces any pending invitation to the same uid, whatever its toGen or kind.
        val inv = Invitation(
            fromUid = invite.byUid,
            toUid = invite.toUid,
            toGen = invite.toGen,
            kind = invite.kind,
            seatId = invite.seatId,
        )
        return state.copy(
            invitations = state.invitations.filter { it.toUid != invite.toUid } + inv,
        )
    }


    /**
     * The invited (identity @ gen) accepts → they ARE seated per [Invitation.kind]:
     *  - SPEAKER   → on the stage as a speaker,
     *  - CO_HOST   → on the stage with full co-host authority
     * Stale invite (the target re-joined with a newer gen) → rejected (no role granted).
     */
    private fun onAcceptInvite(state: StageState, e: StageEvent.AcceptInvite): StageState {
        if (!state.isPresentAt(e.uid, e.gen)) return state
        // The toGen match keeps an invite sent to an older generation from being accepted after a
        // re-join.
        val inv = state.invitations.firstOrNull {
            it.toUid == e.uid && it.toGen == e.gen &&
                it.status == InviteStatus.PENDING
        } ?: return state
        // Every kind other than CO_HOST is seated as SPEAKER.
        val seatedRole = if (inv.kind == InviteKind.CO_HOST) StageRole.CO_HOST else StageRole.SPEAKER
        // All invitations to this uid are dropped before admission, so they are gone even if no
        // seat can be given.
        val consumed = state.copy(invitations = state.invitations.filter { it.toUid != e.uid })
        return admit(consumed, e.uid, e.gen, seatedRole, inv.seatId)
    }

    // ───────── Grant / seat / role / capacity ─────────

    /**
     * Host/co-host grants an identity onto the stage. AUDIENCE → SPEAKER. If stage capacity would
     * overflow, [admit] may emit a [CapacityProposal] for the host rather than auto-bumping.
     */
    private fun onGrantStage(state: StageState, e: StageEvent.GrantStage): StageState {
        if (!canModerate(state, e.byUid)) return state
        if (!state.isPresentAt(e.toUid, e.toGen)) return state
        // A non-audience role is kept, so a co-host granted the stage stays co-host.
        val toRole = if (state.roleOf(e.toUid) == StageRole.AUDIENCE) StageRole.SPEAKER else state.roleOf(e.toUid)
        return admit(state, e.toUid, e.toGen, toRole, e.seatId)
    }

    /**
     * Admit a new on-stage body. If this exceeds the current capacity but a larger tier can hold it
     * and that jump needs confirmation, return a proposal instead of mutating the room into that tier.
     * Replays of an already-seated body stay idempotent (no proposal, no capacity bump).
     */
    private fun admit(
        state: StageState,
        uid: Int,
        gen: Long,
        role: StageRole,
        seatId: Int?,
    ): StageState {
        // An already-seated uid only re-seats; capacity is not rechecked, so replays never raise a
        // proposal.
        if (state.seatOf(uid) != null) return seatInto(state, uid, role, seatId)
        // Example: total 4 with 4 on stage gives 5, which exceeds the capacity and needs a larger
        // tier.
        val nextSum = state.onStageCount + 1
        if (nextSum <= state.capacity.total) return seatInto(state, uid, role, seatId)
        // No tier can hold the new count, so the admission is dropped.
        val prop = StageCapacity.forTotal(nextSum) ?: return state
        return if (StageCapacity.needsConfirmation(state.capacity, prop)) {
            // This overwrites any earlier proposal, and the uid is queued so it stays waiting
            // while the host decides.
            state.copy(
                proposal = CapacityProposal(
                    from = state.capacity,
                    to = prop,
                    triggeringUid = uid,
                    triggeringGen = gen,
                    role = role,
                    seatId = seatId,
                ),
                queue = if (uid in state.queue) state.queue else state.queue + uid,
            )
        } else {
            // A tier jump that needs no consent is applied before seating.
            seatInto(state.copy(capacity = prop), uid, role, seatId)
        }
    }

    /**
     * The host consented to a capacity jump → set the new bounds, clear the proposal and complete the
     * deferred admission if the triggering identity is still present.
     */
    private fun onAcceptCapacity(state: StageState, e: StageEvent.AcceptCapacity): StageState {
        if (!isHost(state, e.byUid)) return state
        val p = state.proposal ?: return state
        // The new capacity is applied even when the triggering identity is no longer present.
        val base = state.copy(capacity = p.to, proposal = null)
        return if (base.isPresentAt(p.triggeringUid, p.triggeringGen)) {
            // seatInto rather than admit, so the seat is given without a second capacity check.
            seatInto(base, p.triggeringUid, p.role, p.seatId)
        } else base
    }

    private fun onDeclineCapacity(state: StageState, e: StageEvent.DeclineCapacity): StageState {
        if (!isHost(state, e.byUid)) return state
        val p = state.proposal ?: return state
        // A declined trigger is queued only if the same generation is still present, and never
        // twice.
        val queue = if (state.isPresentAt(p.triggeringUid, p.triggeringGen) && p.triggeringUid !in state.queue) {
            state.queue + p.triggeringUid
        } else state.queue
        return state.copy(proposal = null, queue = queue)
    }

    private fun seatInto(state: StageState, uid: Int, role: StageRole, seatId: Int?): StageState {
        // An explicit seatId wins over the first free seat. With no seat available the state is
        // unchanged.
        val seat = seatId ?: firstFreeSeat(state) ?: return state // stage full → no-op
        // Seat ids are 1-based, from 1 to guestSeats.
        if (seat !in 1..state.guestSeats) return state
        val occupant = state.seats[seat]?.uid
        // Re-taking one's own seat is allowed. A seat held by another uid is never taken.
        if (occupant != null && occupant != uid) return state // occupied by someone else
        if (state.seats[seat]?.locked == true) return state
        // The old seat is vacated first, so a uid never holds two seats.
        val moved = clearSeatOf(state.seats, uid)
        val seats = setOccupant(moved, seat, uid)
        return state.copy(
            roles = state.roles + (uid to role),
            seats = seats,
            queue = state.queue - uid,
        )
    }

    /** Self-move to a free seat. Locked or occupied → no-op (fail closed). */
    private fun onMoveSeat(state: StageState, e: StageEvent.MoveSeat): StageState {
        if (!state.isPresentAt(e.uid, e.gen)) return state
        val current = state.seatOf(e.uid) ?: return state
        val target = e.toSeatId
        // Moving to the current seat is a no-op.
        if (target !in 1..state.guestSeats || target == current) return state
        val occupantOfTarget = state.seats[target]?.uid
        // A move never displaces anyone. Exchanging seats goes through SwapSeats.
        if (occupantOfTarget != null) return state // occupied
        if (state.seats[target]?.locked == true) return state
        val cleared = clearSeatOf(state.seats, e.uid)
        return state.copy(seats = setOccupant(cleared, target, e.uid))
    }

    /**
     * Seat swap. Both identities must be present at current generations and both must
     * already be seated. This intentionally does not call [admit]: moving two existing participants
     * never grows the stage.
     */
    private fun onSwapSeats(state: StageState, e: StageEvent.SwapSeats): StageState {
        if (!state.isPresentAt(e.uid, e.gen) || !state.isPresentAt(e.otherUid, e.otherGen)) return state
        val seatA = state.seatOf(e.uid)
        val seatB = state.seatOf(e.otherUid)
        if (seatA == null || seatB == null || seatA == seatB) return state
        // Both seats are vacated before either is written. Locks are not checked here, and each
        // seat keeps its own lock flag. Example: A in 2 and B in 5 end as A in 5 and B in 2.
        val cleared = clearSeatOf(clearSeatOf(state.seats, e.uid), e.otherUid)
        val withA = setOccupant(cleared, seatB, e.uid)
        val withB = setOccupant(withA, seatA, e.otherUid)
        return state.copy(seats = withB)
    }

    /** Self-leaves the stage: drop seat + speaker role; stays as audience. */
    private fun onLeaveStage(state: StageState, e: StageEvent.LeaveStage): StageState {
        if (!state.isPresentAt(e.uid, e.gen)) return state
        if (state.roleOf(e.uid) == StageRole.AUDIENCE) return state // not on stage
        return state.copy(
            roles = state.roles + (e.uid to StageRole.AUDIENCE),
            seats = clearSeatOf(state.seats, e.uid),
        )
    }

    /**
     * Moderated removal: strips the target back to audience + empty seat. The host cannot be
     * removed; only host/co-host may moderate.
     */
    private fun onRemove(state: StageState, e: StageEvent.RemoveFromStage): StageState {
        // The host is rejected before the moderator check, so no co-host can remove the host.
        if (e.toUid == state.hostUid || !canModerate(state, e.byUid)) return state
        if (!state.isPresentAt(e.toUid, e.toGen)) return state
        if (state.roleOf(e.toUid) == StageRole.AUDIENCE) return state // nothing to remove
        return state.copy(
            roles = state.roles + (e.toUid to StageRole.AUDIENCE),
            seats = clearSeatOf(state.seats, e.toUid),
        )
    }

    private fun onPromote(state: StageState, e: StageEvent.PromoteCoHost): StageState {
        if (!isHost(state, e.byUid)) return state // only host promotes
        if (e.toUid == state.hostUid || !state.isPresentAt(e.toUid, e.toGen)) return state
        // Only a seated identity can become co-host.
        if (state.seatOf(e.toUid) == null) return state // only seated can be granted co-host
        if (state.roleOf(e.toUid) == StageRole.CO_HOST) return state
        return state.copy(roles = state.roles + (e.toUid to StageRole.CO_HOST))
    }

    private fun onDemote(state: StageState, e: StageEvent.DemoteCoHost): StageState {
        if (!isHost(state, e.byUid)) return state // host-only
        if (!state.isPresentAt(e.toUid, e.toGen)) return state
        // Demotion goes to SPEAKER and leaves the seat as it is.
        if (state.roleOf(e.toUid) != StageRole.CO_HOST) return state
        return state.copy(roles = state.roles + (e.toUid to StageRole.SPEAKER))
    }

    private fun onLock(state: StageState, byUid: Int, seatId: Int, locked: Boolean): StageState {
        if (!canModerate(state, byUid)) return state
        if (seatId !in 1..state.guestSeats) return state
        // An absent seat entry is built from its seatId alone.
        val cur = state.seats[seatId] ?: SeatStateV2(seatId = seatId)
        if (cur.locked == locked) return state
        val occupancy = when {
            // An occupied seat shows OCCUPIED_VIDEO whether locked or not. The lock flag is
            // tracked separately.
            cur.uid != null -> SeatOccupancy.OCCUPIED_VIDEO // locking an occupied seat still shows occupant
            locked -> SeatOccupancy.LOCKED
            else -> SeatOccupancy.EMPTY
        }
        val next = cur.copy(occupancy = occupancy, locked = locked)
        return state.copy(seats = state.seats + (seatId to next))
    }

    // ───────── 1-to-1 private connection ─────────

    private fun onRequestConnection(state: StageState, e: StageEvent.RequestConnection): StageState {
        if (!state.isPresentAt(e.fromUid, e.fromGen)) return state
        // The host cannot request a connection to itself.
        if (e.fromUid == state.hostUid) return state
        if (state.connection.status != ConnectionStatus.NONE) return state // one connection at a time
        return state.copy(
            connection = ConnectionState(
                hostUid = state.hostUid,
                guestUid = e.fromUid,
                status = ConnectionStatus.REQUESTED,
            ),
        )
    }

    private fun onInviteConnection(state: StageState, e: StageEvent.InviteConnection): StageState {
        if (!isHost(state, e.byUid)) return state
        if (!state.isPresentAt(e.toUid, e.toGen)) return state
        if (state.connection.status != ConnectionStatus.NONE) return state // one connection at a time
        return state.copy(
            connection = ConnectionState(
                hostUid = state.hostUid,
                guestUid = e.toUid,
                status = ConnectionStatus.INVITED,
            ),
        )
    }

    private fun onAcceptConnection(state: StageState, e: StageEvent.AcceptConnection): StageState {
        if (!state.isPresentAt(e.uid, e.gen)) return state
        val c = state.connection
        // Only the side that did not start the connection may accept: the guest accepts the host's
        // invite, and the host accepts the guest's request.
        val match = (c.status == ConnectionStatus.INVITED && e.uid == c.guestUid) ||
            (c.status == ConnectionStatus.REQUESTED && e.uid == c.hostUid)
        if (!match) return state
        return state.copy(connection = c.copy(status = ConnectionStatus.CONNECTING))
    }

    private fun onDeclineConnection(state: StageState, e: StageEvent.DeclineConnection): StageState {
        if (!state.isPresentAt(e.uid, e.gen)) return state
        val c = state.connection
        // Either party may decline at any non-NONE status, which resets the connection fully.
        if (c.status == ConnectionStatus.NONE) return state
        if (e.uid != c.guestUid && e.uid != c.hostUid) return state
        return state.copy(connection = ConnectionState())
    }

    private fun onConnectionEstablished(state: StageState, e: StageEvent.ConnectionEstablished): StageState {
        val c = state.connection
        // Only CONNECTING moves to CONNECTED, and only for the guest recorded on the connection.
        if (c.status != ConnectionStatus.CONNECTING || c.guestUid != e.guestUid) return state
        if (!state.isPresentAt(e.guestUid, e.guestGen)) return state
        return state.copy(connection = c.copy(status = ConnectionStatus.CONNECTED))
    }

    private fun onEndConnection(state: StageState, e: StageEvent.EndConnection): StageState {
        val c = state.connection
        if (c.status == ConnectionStatus.NONE) return state
        // A repeated end is ignored. The reset to NONE comes from ConnectionClosed.
        if (c.status == ConnectionStatus.DISCONNECTING) return state
        if (e.byUid != c.hostUid && e.byUid != c.guestUid) return state
        return state.copy(connection = c.copy(status = ConnectionStatus.DISCONNECTING))
    }

    // ───────── Shared helpers ─────────

    private fun onResolveInvite(state: StageState, uid: Int, gen: Long): StageState {
        // Terminal outcomes consume only the invitation for the same uid+gen. Replaying
        // decline/expire for an older identity must not erase a newer invite to the same uid.
        return if (state.invitations.any { it.toUid == uid && it.toGen == gen }) {
            // Invitations to other generations of the same uid survive.
            state.copy(invitations = state.invitations.filterNot { it.toUid == uid && it.toGen == gen })
        } else state
    }

    /** Runs [block] only when the identity is present at [gen]; otherwise leaves the state unchanged. */
    private inline fun gated(state: StageState, uid: Int, gen: Long, block: () -> StageState): StageState =
        if (state.isPresentAt(uid, gen)) block() else state

    private fun isHost(state: StageState, uid: Int): Boolean = uid == state.hostUid

    /**
     * Co-host authority is read from roles, so it ends once the uid leaves or is demoted.
     */
    private fun canModerate(state: StageState, uid: Int): Boolean =
        uid == state.hostUid || state.roles[uid] == StageRole.CO_HOST

    /**
     * Returns the lowest-numbered seat that is neither occupied nor locked.
     */
    private fun firstFreeSeat(state: StageState): Int? {
        for (s in 1..state.guestSeats) {
            if (state.seats[s]?.uid != null) continue
            if (state.seats[s]?.locked == true) continue
            return s
        }
        return null
    }

    private fun clearSeatOf(seats: Map<Int, SeatStateV2>, uid: Int): Map<Int, SeatStateV2> {
        // Only the first seat holding the uid is cleared. Seating keeps each uid in at most one
        // seat.
        val seatId = seats.entries.firstOrNull { it.value.uid == uid }?.key ?: return seats
        // A lock survives vacating, and the seat then shows LOCKED instead of EMPTY.
        val preservedLock = seats[seatId]?.locked == true
        return seats + (seatId to SeatStateV2(
            seatId = seatId,
            occupancy = if (preservedLock) SeatOccupancy.LOCKED else SeatOccupancy.EMPTY,
            uid = null,
            locked = preservedLock,
        ))
    }

    private fun setOccupant(seats: Map<Int, SeatStateV2>, seatId: Int, uid: Int): Map<Int, SeatStateV2> {
        // The occupant is overwritten, and the seat's lock flag is kept.
        val preservedLock = seats[seatId]?.locked == true
        return seats + (seatId to SeatStateV2(
            seatId = seatId,
            occupancy = SeatOccupancy.OCCUPIED_VIDEO,
            uid = uid,
            locked = preservedLock,
        ))
    }
}
