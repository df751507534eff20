/*
 * Holds one post record for kotlinx.serialization; every field except id has a default, so a
 * missing key becomes null, zero, false or an empty caption.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Keys match property names exactly, so the serialized form uses total_reactions as written.
 */
@Serializable
data class InsPost(
    val id: Int,
    val photo: String? = null,
    val thumb: String? = null,
    val caption: String = "",
    val reactions: Int = 0,
    val comments: Int = 0,
    val saves: Int = 0,
    val total_reactions: Int = 0,
    val boosted: Boolean = false,
    val at: Long? = null,
)
