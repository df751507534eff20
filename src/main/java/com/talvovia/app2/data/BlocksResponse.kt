/*
 * Serializable blocks reply; absent keys decode as false, null or an empty user list.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class BlocksResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val users: List<BlockedUser> = emptyList(),
    val blocked: Boolean = false,
)
