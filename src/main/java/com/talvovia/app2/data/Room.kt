/*
 * Holds one room's details as an immutable value that kotlinx.serialization can encode and decode.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * When decoding, only id, name and host must be present and the rest take their defaults; property
 * names such as mic_seats are used as the serialized keys.
 */
@Serializable
data class Room(
    val id: Int, val name: String,
    val kind: String = "audio", val category: String = "casual",
    val live: Boolean = false, val locked: Boolean = false,
    val channel: Boolean = false, val src: String = "", val station: String? = null,
    val thumb: String? = null, val lang: String = "", val genre: String = "",
    val country: String = "", val viewers: Int = 0, val seats: Int = 0,
    val mic_seats: Int = 8, val level: Int = 1, val theme: String? = null,
    val topic: String = "", val host: UserCard, val on_mic: List<String> = emptyList(),
    val started_at: Long? = null, val scheduled_at: Long? = null,
    val fav: Boolean = false, val mode: String = "live"
)
