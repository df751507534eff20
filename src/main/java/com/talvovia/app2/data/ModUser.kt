/*
 * Serializable user record with identity and display fields, ban and staff flags, and a warning
 * count.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Each property has a default, so decoding accepts input missing any key.
 */
@Serializable
data class ModUser(
    val id: Int = 0,
    val username: String = "",
    val name: String = "",
    val avatar: String? = null,
    val banned: Boolean = false,
    val staff: Boolean = false,
    val warnings: Int = 0
)
