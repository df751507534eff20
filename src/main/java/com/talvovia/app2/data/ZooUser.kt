/*
 * Serializable user record; only id is required, and every other field has a default.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class ZooUser(
    val id: Int,
    val name: String = "",
    val username: String = "",
    val avatar: String? = null,
)
