/*
 * Holds a host's seat invite, deriving a seat number and display name from two alternative field
 * spellings.
 */
package com.talvovia.app2.room

import kotlinx.serialization.Serializable

/** Seat invite from a host to the current user. */
@Serializable
data class MyInvite(
    val id: Int,
    val seat_num: Int? = null,
    val host_id: Int = 0,
    val host_name: String = "",
    val seat: Int? = null,
    val host: String? = null,
) {
    /**
     * Prefers seat_num over seat; values of 0 or below mean no seat, so seat_num null with seat 0
     * yields null.
     */
    val seatNo: Int? get() = (seat_num ?: seat)?.takeIf { it > 0 }
    /**
     * A blank host_name falls back to a non-blank host, then to a fixed label.
     */
    val hostLabel: String get() = host_name.ifBlank { host?.takeIf { it.isNotBlank() } ?: "The host" }
}
