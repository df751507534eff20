/*
 * Serializable reaction whose msg_id and uid are required when decoding, while emoji alone falls
 * back to a default.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class DmReaction(
    val msg_id: Int,
    val uid: Int,
    val emoji: String = "\u2764\ufe0f",
)
