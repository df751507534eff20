/*
 * Models one post for kotlinx serialization, with JSON keys matching the property names as
 * written.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Only id and user lack defaults, so decoding throws when either is absent; any other missing key
 * takes its default.
 */
@Serializable
data class Post(
    val id: Int,
    val user: UserCard,
    val photo: String? = null,
    val thumb: String? = null,
    val caption: String = "",
    val location: String = "",
    val reactions: Int = 0,
    val comments: Int = 0,
    val shares: Int = 0,
    val my_reaction: String? = null,
    val saved: Boolean = false,
    val following: Boolean = false,
    val boosted: Boolean = false,
    val hide_likes: Boolean = false,
    val comments_off: Boolean = false,
    val created_at: Long? = null,
    val photos: List<String> = emptyList(),
    val comments_who: String = "everyone",
    val notif_on: Boolean = true            // post notifications on/off
)
