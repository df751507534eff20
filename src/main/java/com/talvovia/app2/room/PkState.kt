/*
 * Holds one PK snapshot: a required mode, plus optional match, end time, both PkSide scorecards,
 * scores, uid-keyed string pairs and punishment.
 */
package com.talvovia.app2.room


data class PkState(
    val mode: String,
    val match: Int = 0,
    val endsAt: Long = 0L,
    val me: PkSide? = null,
    val peer: PkSide? = null,
    val scores: List<PixelStats> = emptyList(),
    val users: Map<Int, Pair<String, String?>> = emptyMap(),
    val punishment: String = "",
)
