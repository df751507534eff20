/*
 * Serializable record of one entrance event; only id must appear in decoded input.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class EntranceEvent(
    val id: Int,
    val uid: Int = 0,
    val name: String = "",
    val avatar: String? = null,
    val vip: Int = 0,
    val show: EntranceShow? = null
)
