package com.talvovia.app2.room.v2.state

/** A numbered seat: its occupancy, occupant uid and lock flag. */
data class SeatStateV2(
    val seatId: Int,
    val occupancy: SeatOccupancy = SeatOccupancy.EMPTY,
    val uid: Int? = null,
    val locked: Boolean = false,
)
