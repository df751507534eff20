/*
 * Holds one Ludo player's serializable state: uid, name, optional avatar, color, four token
 * values, a finished count and a left flag.
 */
package com.talvovia.app2.room

import kotlinx.serialization.Serializable

/**
 * Every field except uid has a default, so decoding accepts input that omits them, and tokens
 * starts as four -1 entries.
 */
@Serializable
data class LudoPlayer(
    val uid: Int,
    val name: String = "",
    val avatar: String? = null,
    val color: String = "R",
    val tokens: List<Int> = listOf(-1, -1, -1, -1),
    val finished: Int = 0,
    val left: Boolean = false
)
