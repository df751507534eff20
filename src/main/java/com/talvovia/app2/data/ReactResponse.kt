/*
 * Serializable reply with a success flag, an optional error and reaction fields; missing fields
 * decode to their defaults, and the snake_case property is the expected key.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class ReactResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val my_reaction: String? = null,
    val reactions: Int = 0,
)
