/*
 * Carries a search reply of matching users, rooms and post thumbnails for kotlinx.serialization.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing keys decode as ok false with empty lists.
 */
@Serializable
data class SearchResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val users: List<SearchUser> = emptyList(),
    val rooms: List<SearchRoom> = emptyList(),
    val posts: List<PostThumb> = emptyList()
)
