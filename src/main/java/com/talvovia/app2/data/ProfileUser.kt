/*
 * Serializable user profile record with identity, rank, role flags, location, bio and an optional
 * special tag.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Only id has no default, so decoding requires it; absent keys take the empty, zero, false or null
 * default.
 */
@Serializable
data class ProfileUser(
    val id: Int,
    val username: String = "",
    val name: String = "",
    val avatar: String? = null,
    val vip: Int = 0,
    val level: Int = 0,
    val is_host: Boolean = false,
    val is_creator: Boolean = false,
    val verified: Boolean = false,
    val bio: String = "",
    val city: String = "",
    val country: String = "",
    val created_at: Long? = null,
    val stage_mode: Boolean = false,
    val tag: SpecialTag? = null
)
