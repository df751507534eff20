/*
 * Serializable card record; every field except id falls back to its default when missing from
 * decoded input.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class BattleMyCard(
    val id: Int,
    val value: Int = 0,
    val posts: Int = 0,
    val avatar: String? = null
)
