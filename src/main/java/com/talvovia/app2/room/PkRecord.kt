package com.talvovia.app2.room

/** 一场对战（本端视角）。 */
data class PkRecord(val id: Int, val result: String, val me: Int, val them: Int,
    val opponent: String, val opponentUid: Int, val minutes: Int,
    val punishment: String, val at: Long)
