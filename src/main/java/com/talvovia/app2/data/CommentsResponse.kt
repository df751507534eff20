/*
 * Serializable comments reply in which every field has a default, so JSON missing any key still
 * decodes.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class CommentsResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val comments: List<Comment> = emptyList(),
    val more: Boolean = false
)
