/*
 * Serializable ranking row with place, name, host, optional avatar, score and flag; fields absent
 * from the input decode to the defaults shown.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class RankRow(
    val place: Int = 0,
    val name: String = "",
    val host: String = "",
    val avatar: String? = null,
    val score: Long = 0L,
    val me: Boolean = false,
)
