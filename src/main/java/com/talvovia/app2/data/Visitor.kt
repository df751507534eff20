/*
 * Holds one visitor's profile, counts and relationship flags, and is encoded and decoded through
 * kotlinx.serialization.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Only id must be present when decoding; any other missing field takes its default.
 */
@Serializable
data class Visitor(
    val id: Int,
    val username: String = "",
    val name: String = "",
    val avatar: String? = null,
    val vip: Int = 0,
    val followers: Int = 0,
    val visits: Int = 0,
    val at: Long? = null,
    val following: Boolean = false,
    val follows_me: Boolean = false,
    val friend: Boolean = false,
    val rel: String = "Follow",
)
