/*
 * Serializable blocked-account entry; only id is required, and any missing key decodes to its
 * default.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class BlockedUser(
    val id: Int,
    val username: String = "",
    val name: String = "",
    val avatar: String? = null,
    val at: Long? = null,
)
