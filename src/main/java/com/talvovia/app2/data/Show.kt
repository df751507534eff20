/*
 * Holds one show's record for kotlinx.serialization; every field except id has a default, so input
 * lacking those keys still decodes.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Serialized keys match property names exactly, including snake_case ones, because no SerialName
 * renames them.
 */
@Serializable
data class Show(
    val id: Int,
    val title: String = "",
    val yt: String = "",
    val poster: String? = null,
    val blurb: String = "",
    val country: String = "",
    val flag: String = "🎬",
    val lang: String = "",
    val genre: String = "movie",
    val starts_at: Long = 0,
    val duration_min: Int = 120,
    val status: String = "scheduled",
    val room_id: Int? = null,
    val booked: Int = 0,
    val mine: Boolean = false,
    val watching: Int = 0
)
