/*
 * Holds a decoded leaderboard reply: success flag, optional error, selected tab, its rows, an
 * optional rank and the tab list.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent JSON keys still decode, and ok stays false unless the
 * payload sets it.
 */
@Serializable
data class LeaderboardResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val tab: String = "cards",
    val rows: List<LbRow> = emptyList(),
    val my_rank: Int? = null,
    val tabs: List<LbTab> = emptyList()
)
