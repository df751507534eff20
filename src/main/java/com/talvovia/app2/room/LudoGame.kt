package com.talvovia.app2.room

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Whole-game snapshot.
 */
@Serializable
data class LudoGame(
    val status: String = "lobby",
    val by: Int = 0,
    val stake: Int = 0,
    val players: List<LudoPlayer> = emptyList(),
    val turn: Int = 0,
    val dice: Int? = null,
    val rolled: Boolean = false,
    val sixes: Int = 0,
    val legal: List<Int> = emptyList(),
    val last: JsonElement? = null,
    val deadline: Long = 0L,
    val winner: Int? = null,
    val ranks: List<Int> = emptyList(),
    val version: Int = 0,
    val me: Int = -1,
    val now: Long = 0L
)
