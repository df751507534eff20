/*
 * Serializable record pairing an integer id with a role string and five boolean flags.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * When decoding, only id must be present; any other missing field takes its empty or false
 * default.
 */
@Serializable
data class RoomMe(
    val id: Int,
    val role: String = "",
    val is_host: Boolean = false,
    val is_staff: Boolean = false,
    val can_manage: Boolean = false,
    val can_moderate: Boolean = false,
    val following: Boolean = false
)
