/*
 * Serializable reply for admin applications; every field has a default, so absent keys decode as
 * false, null, empty collections or "pending".
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class AdminApplicationsResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val applications: List<AdminApplication> = emptyList(),
    // Number of applications per status.
    val counts: Map<String, Int> = emptyMap(),
    val status: String = "pending",
)
