/*
 * Serializable reply with an ok flag, optional error and session rows, which default to an empty
 * list.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class SessionsResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val sessions: List<SessionRow> = emptyList(),
)
