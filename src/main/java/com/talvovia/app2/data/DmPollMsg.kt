/*
 * Models one direct-message entry for kotlinx.serialization, using the snake_case property names
 * as its keys.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Only id and sender_id lack defaults, so decoding fails without them; a missing msg_type becomes
 * "text", but an explicit null stays null.
 */
@Serializable
data class DmPollMsg(
    val id: Int,
    val sender_id: Int,
    val body: String = "",
    val msg_type: String? = "text",
    val media_url: String? = null,
    val created_at: String = "",
    val reply_to_id: Int? = null,
    val reply_sender_id: Int? = null,
    val reply_name: String? = null,
    val reply_type: String? = null,
    val reply_snippet: String? = null,
    val call_status: String? = null,
)
