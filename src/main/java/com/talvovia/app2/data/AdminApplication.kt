/*
 * Serializable record of one application; every property except id has a default, so decoding
 * accepts input that omits those keys.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Snake_case property names serve as the serialized keys as written.
 */
@Serializable
data class AdminApplication(
    val id: Int,
    val user_id: Int = 0,
    val username: String = "",
    val name: String = "",
    val avatar: String? = null,
    val type: String = "",
    val status: String = "",
    val place: String = "",
    val submitted_at: Long? = null,
    val joined_at: Long? = null,
    val reviewed_at: Long? = null,
    val note: String = "",
    val details: Map<String, String> = emptyMap(),
)
