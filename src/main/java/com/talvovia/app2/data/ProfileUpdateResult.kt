/*
 * Serializable profile-update reply whose absent fields decode to defaults, so a missing ok reads
 * as failure.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class ProfileUpdateResult(
    val ok: Boolean = false,
    val error: String? = null,
    val name: String = "",
    val bio: String = "",
    val city: String = "",
    val avatar: String? = null
)
