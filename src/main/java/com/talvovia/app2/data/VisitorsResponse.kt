/*
 * Serializable visitor-list reply, where each field's default fills in when the input omits it.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class VisitorsResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val visitors: List<Visitor> = emptyList(),
    val total: Int = 0
)
