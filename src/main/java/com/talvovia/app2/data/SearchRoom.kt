/*
 * Holds one room from search results as a serializable value, with defaults for optional fields.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Decoding requires only id, and any other field left out takes its default, so kind becomes
 * "audio".
 */
@Serializable
data class SearchRoom(
    val id: Int,
    val name: String = "",
    val kind: String = "audio",
    val category: String = "",
    val live: Boolean = false,
    val viewers: Int = 0,
    val host: String = "",
    val avatar: String? = null,
)
