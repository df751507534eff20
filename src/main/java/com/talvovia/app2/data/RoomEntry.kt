package com.talvovia.app2.data

import kotlinx.serialization.Serializable

// ── Entry ─────────────────────────────────────────────────────────────────────

@Serializable
data class RoomEntry(
    val channel: ChannelInfo? = null,
    val prefs: RoomPrefs? = null,
    val ok: Boolean = false,
    val error: String? = null,
    val room: RoomInfo? = null,
    val seats: List<SeatEntry> = emptyList(),
    val me: RoomMe? = null,
    val livekit: LiveKitInfo? = null,
    val locked: Boolean = false,
    val premium_qp: Int = 0,
    val subscribers: List<Int> = emptyList(),
    val qp: Long = 0L,
    val viewers: Int = 0,
    val needs_pin: Boolean = false,
    val room_mode: String? = null,
)
