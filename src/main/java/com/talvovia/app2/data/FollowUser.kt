/*
 * Holds one user record with profile fields and boolean relationship flags, mapped to and from
 * kotlinx.serialization formats.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Every property except id has a default, so decoding input that lacks those keys still succeeds.
 */
@Serializable
data class FollowUser(
    val id: Int,
    val username: String = "",
    val name: String = "",
    val avatar: String? = null,
    val vip: Int = 0,
    val bio: String = "",
    val following: Boolean = false,
    val follows_me: Boolean = false,
    val friend: Boolean = false,
    val rel: String = "Follow",
    val me: Boolean = false
)
