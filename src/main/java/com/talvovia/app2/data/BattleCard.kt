/*
 * Serializable card pairing an id with a ZooUser; value and posts default to zero.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class BattleCard(
    val id: Int,
    val user: ZooUser,
    val value: Int = 0,
    val posts: Int = 0
)
