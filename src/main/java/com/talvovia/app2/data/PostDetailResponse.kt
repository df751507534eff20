/*
 * Serializable post detail reply; a missing post stays null and missing comments decode as an
 * empty list.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class PostDetailResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val post: Post? = null,
    val comments: List<Comment> = emptyList(),
    val comments_more: Boolean = false
)
