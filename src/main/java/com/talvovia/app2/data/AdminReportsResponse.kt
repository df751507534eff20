/*
 * Holds a decoded admin reports reply; absent keys default to false, null or empty lists.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class AdminReportsResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val reports: List<ModReport> = emptyList(),
    val reasons: List<ModReason> = emptyList()
)
