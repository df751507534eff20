/*
 * Serializable summary of one direct-message thread: peer card, last-message text, optional Long
 * fields, unread count and state flags.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Defaults let decoded input omit those keys, and with no SerialName annotations the JSON keys are
 * the snake_case property names.
 */
@Serializable
data class DmThread(
    val thread_id: Int,
    val peer: UserCard,
    val last: String = "",
    val at: Long? = null,
    val unread: Int = 0,
    val online: Boolean = false,
    val pinned: Boolean = false,
    val muted: Boolean = false,
    val mute_until: Long? = null,
    val archived: Boolean = false,
    val favourite: Boolean = false,
)
