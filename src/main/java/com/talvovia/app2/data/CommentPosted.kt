/*
 * Holds the result of posting a comment; missing fields take their defaults, with state falling
 * back to "active".
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class CommentPosted(
    val ok: Boolean = false,
    val error: String? = null,
    val id: Int = 0,
    val state: String = "active",
)
