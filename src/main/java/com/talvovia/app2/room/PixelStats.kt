package com.talvovia.app2.room

/** One user's score in a PK battle: who scored and how much. */
data class PixelStats(val uid: Int = 0, val score: Int = 0)
