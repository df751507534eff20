/*
 * Models a direct-message poll reply; missing JSON fields fall back to the defaults below.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * The snake_case property names are used as the JSON keys as written.
 */
@Serializable
data class DmPollResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val messages: List<DmPollMsg> = emptyList(),
    val removed_ids: List<Int> = emptyList(),
    val peer_online: Boolean = false,
    val peer_read: Int = 0,
    val peer_deliv: Int = 0,
)
