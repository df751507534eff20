/*
 * Serializable record of one numbered seat, its optional occupant, and muted and locked flags that
 * default to false.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class SeatEntry(
    val seat: Int,
    val user: UserCard? = null,
    val muted: Boolean = false,
    val locked: Boolean = false,
)
