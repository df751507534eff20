package com.talvovia.app2.room

/** Incoming PK invite. */
data class PkInvite(
    val id: Int,
    val room: Int,
    val roomName: String,
    val minutes: Int,
    val name: String,
    val avatar: String?,
    /** Punishment text; empty by default. */
    val punishment: String = "",
)
