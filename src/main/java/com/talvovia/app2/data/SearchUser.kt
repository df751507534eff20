package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * A single user entry in search results, with a `rel` label describing the
 * relationship to the current user (defaults to "Follow").
 */
@Serializable
data class SearchUser(
    val id: Int,
    val username: String = "",
    val name: String = "",
    val avatar: String? = null,
    val vip: Int = 0,
    val is_host: Boolean = false,
    val followers: Int = 0,
    val bio: String = "",
    val live: Boolean = false,
    val following: Boolean = false,
    val follows_me: Boolean = false,
    val friend: Boolean = false,
    val rel: String = "Follow",
)
