/*
 * Chat outcome record; absent keys decode as ok false, nulls, and no approval needed.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class ChatResult(
    val ok: Boolean = false,
    val error: String? = null,
    val msg_id: String? = null,
    val seat_num: Int? = null,
    val need_approval: Boolean = false
)
