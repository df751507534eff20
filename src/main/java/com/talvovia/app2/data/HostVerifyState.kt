/*
 * Holds a host's verification state for kotlinx serialization; every property has a default, so
 * keys missing from the input decode as unverified, required and unblocked.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class HostVerifyState(
    val ok: Boolean = false,
    val error: String? = null,
    val required: Boolean = true,
    val verified: Boolean = false,
    val status: String = "none",
    val deadline: Long? = null,
    val blocked: Boolean = false,
    val why: String = "",
    val note: String? = null,
    val code: String = "",
    val submitted_at: Long? = null,
    val guidelines: List<HostGuideline> = emptyList()
)
