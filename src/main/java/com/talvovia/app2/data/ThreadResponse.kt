/*
 * Holds the decoded reply for a direct-message thread; absent JSON fields fall back to false,
 * zero, null or an empty list.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Property names, snake_case ones included, are used as the JSON keys as written, because nothing
 * renames them.
 */
@Serializable
data class ThreadResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val thread_id: Int = 0,
    val peer: UserCard? = null,
    val messages: List<DmMsg> = emptyList(),
    val online: Boolean = false,
    val peer_rank: Int = 0,
    val my_rank: Int = 0,
    val paywall: Int = 0,
    val subscribed: Boolean = false,
    val qp: Long = 0,
    val restricted_until: Long? = null,
    val restricted_text: String? = null
)
