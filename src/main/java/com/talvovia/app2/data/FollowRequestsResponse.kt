/*
 * Serializable reply carrying user cards; absent fields default to not ok, no error and an empty
 * list.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class FollowRequestsResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val requests: List<UserCard> = emptyList(),
)
