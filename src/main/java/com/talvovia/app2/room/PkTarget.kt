/*
 * Plain value pairing a room's id, name, kind and viewer count with one user's profile and friend
 * flag.
 */
package com.talvovia.app2.room

data class PkTarget(
    val roomId: Int,
    val roomName: String,
    val kind: String,
    val viewers: Int,
    val uid: Int,
    val name: String,
    val avatar: String?,
    val friend: Boolean,
)
