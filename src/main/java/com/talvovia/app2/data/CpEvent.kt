/*
 * Serializable event linking participants A and B, each with an id, a name and an optional avatar.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class CpEvent(
    val id: Int,
    val level: Int = 1,
    val a_id: Int = 0,
    val a_name: String = "",
    val a_avatar: String? = null,
    val b_id: Int = 0,
    val b_name: String = "",
    val b_avatar: String? = null,
    /** if false, B leads */
    val a_leads: Boolean = true,
)
