/*
 * One watched user entry: id, name, optional avatar and status.
 */
package com.talvovia.app2.room

data class GuardWatch(
    val id: Int,
    val name: String,
    val avatar: String?,
    val status: String,
)
