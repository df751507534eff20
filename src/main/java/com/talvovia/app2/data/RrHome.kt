/*
 * Serializable result with success flag, optional error and pack list; missing fields take these
 * defaults.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class RrHome(
    val ok: Boolean = false,
    val error: String? = null,
    val packs: List<RrPack> = emptyList()
)
