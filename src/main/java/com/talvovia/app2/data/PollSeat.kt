/*
 * Serializable record of one poll seat: only seat_num is required, every other property defaults
 * to null or zero.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Property names double as serialized keys, so renaming one changes the encoded format.
 */
@Serializable
data class PollSeat(
    val seat_num: Int,
    val user_id: Int? = null,
    val live_qp: Long = 0L,
    val is_muted: Int = 0,
    val is_locked: Int = 0,
    val is_vip: Int = 0,
    val username: String? = null,
    val display_name: String? = null,
    val vip_level: Int = 0,
    val avatar_url: String? = null,
    val level: Int = 0,
    val charm: Long = 0L,
    val frame: SeatFrame? = null,
)
