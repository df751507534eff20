/*
 * Models a decoded battle reply; since every field has a default, keys missing from the JSON
 * decode to false, null, empty lists or zero.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Wager limits fall back to 100 and 500000 when the reply omits them.
 */
@Serializable
data class BattleResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val my_card: BattleMyCard? = null,
    val open: List<BattleRow> = emptyList(),
    val recent: List<BattleRow> = emptyList(),
    val cards: List<BattleCard> = emptyList(),
    val qp: Long = 0,
    val min_wager: Int = 100,
    val max_wager: Int = 500000
)
