package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Viewer count and viewer rows of a story.
 */
@Serializable
data class StoryViewsResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val count: Int = 0,
    val viewers: List<StoryViewRow> = emptyList(),
)
