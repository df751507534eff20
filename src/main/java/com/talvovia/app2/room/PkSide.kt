package com.talvovia.app2.room


/** 一侧的成绩单。 */
data class PkSide(
    val room: Int = 0,
    val uid: Int = 0,
    val score: Int = 0,
    val name: String = "",
    val avatar: String? = null,
    val top: List<PixelStats> = emptyList(),
    val viewers: Int? = null,
)
