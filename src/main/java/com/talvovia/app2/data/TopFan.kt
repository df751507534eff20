/*
 * Holds one fan entry for kotlinx serialization; every field except id has a default, so input may
 * omit those keys.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class TopFan(
    val id: Int,
    val username: String = "",
    val name: String = "",
    val avatar: String? = null,
    val vip: Int = 0,
    val total: Long = 0,
)
