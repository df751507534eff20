/*
 * Serializable battle record pairing challenger and defender sides with status, wager and winner.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Decoding requires id, challenger and defender; any other missing field takes its default.
 */
@Serializable
data class BattleRow(
    val id: Int,
    val status: String = "",
    val wager: Int = 0,
    val mine: Boolean = false,
    val i_defend: Boolean = false,
    val challenger: BattleSide,
    val defender: BattleSide,
    val winner_id: Int = 0,
    val winner: String? = null,
    val at: Long? = null,
)
