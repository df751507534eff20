/*
 * Serializable story record; caption, expiry and seen flag default when absent.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class StoryItem(
    val id: Int,
    val media: String,
    val caption: String = "",
    val expires_at: Long? = null,
    val seen: Boolean = false,
)
