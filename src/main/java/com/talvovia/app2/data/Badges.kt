/*
 * A serializable set of counts and balances, where fields missing from decoded input keep their
 * defaults.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * The property names are used directly as the serialized keys, because none is renamed.
 */
@Serializable
data class Badges(
    val ok: Boolean = false,
    val error: String? = null,
    val notifications: Int = 0,
    val follow_requests: Int = 0,
    val messages: Int = 0,
    val messages_loud: Int = 0,
    val live_rooms: Int = 0,
    val balances: Balances = Balances()
)
