/*
 * Holds a serializable record of privacy settings, with a success flag and an optional error
 * message.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding fills any missing key with that default value.
 */
@Serializable
data class PrivacyState(
    val ok: Boolean = false,
    val error: String? = null,
    val is_private: Int = 0,
    val show_activity: Int = 1,
    val msg_from: String = "everyone",
    val call_from: String = "following",
    val peace_mode: Int = 1,
    val follow_requests: Int = 0,
    val hidden_words: String = "",
    val restricted: Int = 0
)
