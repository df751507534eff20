/*
 * Holds the decoded reply of an admin verifications request: a success flag, an optional error,
 * verification entries, per-key counts, a status and guidelines.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each key as optional; a missing
 * key becomes false, null, empty or "pending".
 */
@Serializable
data class AdminVerificationsResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val verifications: List<AdminVerification> = emptyList(),
    val counts: Map<String, Int> = emptyMap(),
    val status: String = "pending",
    val guidelines: List<AdminGuideline> = emptyList()
)
