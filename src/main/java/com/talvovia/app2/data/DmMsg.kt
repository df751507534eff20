/*
 * Models one direct message for kotlinx serialization; only id and sender_id lack defaults, so
 * decoding requires just those two keys.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Property names, snake_case included, are used as the serialized keys.
 */
@Serializable
data class DmMsg(
    val id: Int,
    val sender_id: Int,
    val body: String = "",
    val type: String = "text",
    val media: String? = null,
    val at: Long? = null,
    val reply_to_id: Int? = null,
    val reply_sender_id: Int? = null,
    val reply_name: String? = null,
    val reply_type: String? = null,
    val reply_snippet: String? = null,
    val call_status: String? = null,
)
