/*
 * Serializable room-creation outcome; its defaulted fields let a decoded payload leave out any key
 * without failing.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class RoomCreateResult(
    val ok: Boolean = false,
    val error: String? = null,
    val id: Int = 0,
    val reused: Boolean = false,
    val verify: Boolean = false,
)
