/*
 * Decoded admin summary; missing keys fall back to false, null, an empty role and zero pending
 * counts.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class AdminSummary(
    val ok: Boolean = false,
    val error: String? = null,
    val is_staff: Boolean = false,
    val role: String = "",
    val applications_pending: Int = 0,
    val verifications_pending: Int = 0
)
