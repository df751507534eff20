/*
 * Holds one decoded rooms-listing reply: a success flag, an optional error, rooms, live count and
 * country chips.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so JSON missing any key still decodes, e.g. `filter` becomes "live".
 */
@Serializable
data class RoomsResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val rooms: List<Room> = emptyList(),
    val filter: String = "live",
    val live_count: Int = 0,
    val cc: String = "",
    val countries: List<CountryChip> = emptyList(),
)
