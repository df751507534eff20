package com.talvovia.app2.room

/** An ended live as its host last saw it (RoomViewModel.liveSummary): viewers, and what it earned. */
data class LiveSummary(
    val roomId: Int,
    val name: String,
    val viewers: Int,
    val earned: Long,
    val hostCitrine: Long,
)
