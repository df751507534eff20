/*
 * Holds the result of liking a comment; any field missing from the input decodes to false, null or
 * zero.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class CommentLike(
    val ok: Boolean = false,
    val error: String? = null,
    val liked: Boolean = false,
    val likes: Int = 0,
)
