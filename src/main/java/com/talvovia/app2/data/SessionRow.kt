/*
 * Serializable session record whose defaults let missing fields decode as zero, empty, null or
 * false.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class SessionRow(
    val id: Int = 0,
    val device: String = "",
    val created_at: Long? = null,
    val last_used: Long? = null,
    val current: Boolean = false,
    val push: Int = 0,
)
