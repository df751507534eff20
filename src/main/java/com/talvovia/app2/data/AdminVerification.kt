/*
 * Carries one verification record decoded with kotlinx.serialization, whose snake_case property
 * names act as the serialized keys because no @SerialName renames them.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Only id lacks a default, so input without id fails to decode, while other absent keys fall back
 * to empty, zero, false or null.
 */
@Serializable
data class AdminVerification(
    val id: Int,
    val user_id: Int = 0,
    val username: String = "",
    val name: String = "",
    val avatar: String? = null,
    val status: String = "",
    val video: String? = null,
    val code: String = "",
    val place: String = "",
    val dob: String? = null,
    val attempts: Int = 0,
    val already_verified: Boolean = false,
    val submitted_at: Long? = null,
    val joined_at: Long? = null,
    val reviewed_at: Long? = null,
    val note: String = ""
)
