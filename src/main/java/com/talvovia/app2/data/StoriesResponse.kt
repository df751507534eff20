/*
 * Decodes a stories reply in which any absent field falls back to its default value.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class StoriesResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val groups: List<StoryGroupFull> = emptyList(),
    val my_id: Int = 0
)
