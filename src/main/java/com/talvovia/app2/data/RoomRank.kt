/*
 * Serializable ranking snapshot of numeric fields plus a list of rows.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts JSON missing any key.
 */
@Serializable
data class RoomRank(
    val place: Int = 0,
    val total: Int = 0,
    val delta: Int = 0,
    val gap: Long = 0,
    val board: List<RankRow> = emptyList(),
)
