package com.talvovia.app2.room

import kotlinx.serialization.Serializable

/** Member row of a room. */
@Serializable
data class PersonRow(
    val id: Int,
    val name: String = "",
    val username: String = "",
    val avatar: String? = null,
    /** Room role, when present on the member row. */
    val role: String? = null,
    /** VIP tier; 0 when not a VIP. */
    val vip: Int = 0,
)
