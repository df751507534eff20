package com.talvovia.app2.room

/** A mic check for a user in a seat. */
data class MicCheck(
    val uid: Int,
    val seat: Int,
    val name: String,
    val waiting: String,
    val handId: Int?,
    val endsAt: Long
)
