package com.talvovia.app2.room

/** 结算。 */
data class PkResult(
    val match: Int,
    val result: String,
    val meName: String,
    val meScore: Int,
    val peerName: String,
    val peerScore: Int,
)
