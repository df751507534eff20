/*
 * Serializable record in which every field except id has a default, so input missing those keys
 * still decodes.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class UserCard(
    val id: Int,
    val username: String = "",
    val name: String = "",
    val avatar: String? = null,
    val vip: Int = 0,
    val level: Int = 0,
    val is_host: Boolean = false,
    val is_creator: Boolean = false,
    val verified: Boolean = false
)
