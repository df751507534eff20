/*
 * Holds one room's settings and live state as a value that kotlinx.serialization can encode and
 * decode, with call-room details in the same shape.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Only id and host have no default, so decoding input that lacks any other field falls back to the
 * default listed here.
 */
@Serializable
data class RoomInfo(
    val id: Int,
    val name: String = "",
    val kind: String = "audio",
    val category: String = "",
    val topic: String = "",
    val announcement: String = "",
    val welcome: String = "",
    val mic_seats: Int = 8,
    val seat_layout: Int = 9,
    val seat_style: String = "round",
    val theme: String? = null,
    val level: Int = 1,
    val gift_goal: Long = 0,
    val gift_progress: Long = 0,
    val free_seat: Boolean = false,
    val chat_mode: String = "all",
    val slow_mode: Int = 0,
    val started_at: Long? = null,
    val host: UserCard,
    val theme_key: String = "",
    val type: String = "public",
    // call room fields
    val is_call: Boolean = false,
    val call_status: String? = null,
    val call_peer: UserCard? = null,
    val premium_qp: Int = 0,
    val room_mode: String? = null,
)
