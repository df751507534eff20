/*
 * Serializable follow-list reply; any absent field defaults to not ok, no error, the followers
 * kind and no users.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class FollowListResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val kind: String = "followers",
    val users: List<FollowUser> = emptyList(),
)
