package com.talvovia.app2.room

/** A user's request to join, with their uid, display name and whether they join with audio only. */
data class JoinRequest(val uid: Int, val name: String, val audioOnly: Boolean)
