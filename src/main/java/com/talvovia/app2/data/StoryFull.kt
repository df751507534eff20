/*
 * Holds one story item, where only id and media must be present when decoding.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class StoryFull(
    val id: Int,
    val media: String,
    val caption: String = "",
    val at: Long? = null,
    val seen: Boolean = false
)
