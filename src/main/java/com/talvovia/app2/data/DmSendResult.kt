/*
 * Serializable send result; missing fields default to false, null or 0, so an absent msg_id reads
 * as 0.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class DmSendResult(
    val ok: Boolean = false,
    val error: String? = null,
    val msg_id: Int = 0,
    val reply_to_id: Int? = null
)
