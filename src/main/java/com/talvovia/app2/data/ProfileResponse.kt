/*
 * Holds the decoded reply of a profile lookup: the user, counts, viewer-relationship flags, grid
 * posts, live state, top fans and prices.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each as optional; a reply with
 * only ok and error still decodes, leaving user null, counts as ProfileCounts(), rel as "Follow"
 * and subscribed_until null.
 */
@Serializable
data class ProfileResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val user: ProfileUser? = null,
    val counts: ProfileCounts = ProfileCounts(),
    val is_me: Boolean = false,
    val following: Boolean = false,
    val follows_me: Boolean = false,
    val friend: Boolean = false,
    val rel: String = "Follow",
    val is_private: Boolean = false,
    val requested: Boolean = false,
    val restricted: Boolean = false,
    val blocked: Boolean = false,
    val blocked_me: Boolean = false,
    val posts: List<GridPost> = emptyList(),
    val is_live: Boolean = false,
    val live_room: Int = 0,
    val top_fans: List<TopFan> = emptyList(),
    val sub_price: Int = 0,
    val subscribed_until: Long? = null,
    val dm_price: Int = 0
)
