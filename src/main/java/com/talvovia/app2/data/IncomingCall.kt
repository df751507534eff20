package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Data class representing an incoming call.
 */
@Serializable
data class IncomingCall(
    val room_id: Int = 0,
    val id: Int = 0,
    val from: Int = 0,
    val host_id: Int = 0,
    val name: String = "",
    val username: String = "",
    val avatar: String? = null
)
