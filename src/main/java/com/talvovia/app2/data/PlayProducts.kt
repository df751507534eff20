/*
 * Holds a serializable products reply; every field has a default, so absent keys decode as false,
 * null or empty.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class PlayProducts(
    val ok: Boolean = false,
    val error: String? = null,
    val enabled: Boolean = false,
    val pkg: String = "",
    val packs: List<PlayPack> = emptyList()
)
