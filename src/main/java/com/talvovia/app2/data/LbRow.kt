/*
 * Serializable row record; every field except id has a default, so decoding accepts inputs missing
 * those keys.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class LbRow(
    val id: Int, val username: String = "", val name: String = "",
    val avatar: String? = null, val rank: Int = 0, val vip: Int = 0,
    val score: Long = 0, val trades: Int = 0, val card_id: Int = 0
)
