package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * One listener of a room (not on a seat), as the room's invite and newcomers sheets list them:
 * display_name falls back to username in every caller.
 */
@Serializable
data class AudienceRow(
    val user_id: Int,
    val username: String? = null,
    val display_name: String? = null,
    val avatar: String = "",
    val vip_level: Int = 0,
)
