/*
 * Serializable result with an ok flag, optional error text and history items, all defaulting when
 * absent.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class EconHistory(
    val ok: Boolean = false,
    val error: String? = null,
    val items: List<EconHistoryItem> = emptyList()
)
