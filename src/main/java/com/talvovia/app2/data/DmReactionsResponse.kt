/*
 * Serializable response with a success flag, optional error and DmReaction list; missing fields
 * fall back to their defaults.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class DmReactionsResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val reactions: List<DmReaction> = emptyList()
)
