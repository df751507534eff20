package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/** Analytics response; every field falls back to its default when absent. */
@Serializable data class Insights(
    val ok: Boolean = false,
    val error: String? = null,
    val days: Int = 7,
    val overview: InsOverview = InsOverview(),
    val live: InsLive = InsLive(),
    val content: InsContent = InsContent(),
    val audience: InsAudience = InsAudience(),
    val money: InsMoney = InsMoney(),
    val series: InsSeries = InsSeries()
)
