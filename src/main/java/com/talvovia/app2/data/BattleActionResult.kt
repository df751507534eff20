/*
 * Serializable battle-action outcome; each field has a default, so missing keys decode as false,
 * null or zero.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class BattleActionResult(
    val ok: Boolean = false,
    val error: String? = null,
    val winner_id: Int = 0,
    val winner_gets: Long = 0,
    val c_score: Double = 0.0,
    val d_score: Double = 0.0
)
