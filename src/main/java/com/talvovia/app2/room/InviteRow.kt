/*
 * Row for an invite list; online is false unless it is given.
 */
package com.talvovia.app2.room

data class InviteRow(
    val id: Int, val username: String, val name: String,
    val avatar: String?, val here: Boolean, val online: Boolean = false,
)
