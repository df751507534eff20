/*
 * Holds one polled message as a kotlinx-serializable record, with nullable gift fields.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Only id has no default, so decoding fails without it; any other absent key takes its default,
 * e.g. type becomes chat.
 */
@Serializable
data class PollMsg(
    val id: Int,
    val type: String = "chat",
    val body: String = "",
    val created_at: String = "",
    val gift_id: Int? = null,
    val receiver_id: Int? = null,
    val user_id: Int = 0,
    val username: String? = null,
    val display_name: String? = null,
    val vip_level: Int = 0,
    val avatar_url: String? = null,
    val gift_name: String? = null,
    val gift_emoji: String? = null,
    val gift_qp: Int? = null,
    val gift_tier: Int? = null,
    val gift_effect: String? = null,
    val gift_asset: String? = null
)
