package com.talvovia.app2.room.v2.stage

/**
 * seatId null means no specific seat is offered. Status starts PENDING.
 */
data class Invitation(
    val fromUid: Int,
    val toUid: Int,
    val toGen: Long,             // generation of the invitee
    val kind: InviteKind,
    val seatId: Int? = null,     // seat offered, if any
    val status: InviteStatus = InviteStatus.PENDING,
)
