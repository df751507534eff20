/*
 * Serializable feed reply carrying posts, stories, contributors and my_id; every field has a
 * default, so absent keys decode to empty values.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class FeedResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val posts: List<Post> = emptyList(),
    val next_before: Int? = null,
    val stories: List<StoryGroup> = emptyList(),
    val contributors: List<Contributor> = emptyList(),
    val my_id: Int = 0,
)
