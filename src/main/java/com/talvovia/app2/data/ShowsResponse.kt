/*
 * Serializable reply with a success flag, optional error text and a show list, each defaulted when
 * absent.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class ShowsResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val shows: List<Show> = emptyList()
)
