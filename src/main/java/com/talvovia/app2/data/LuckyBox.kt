/*
 * Holds one box record for kotlinx.serialization; every field except id has a default, so input
 * missing those keys still decodes.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class LuckyBox(
    val id: Int,
    val from_name: String = "",
    val from_avatar: String? = null,
    val qp: Long = 0,
    val slots: Int = 0,
    val claimed: Int = 0,
    val ends_at: Long = 0,
    val mine: Boolean = false,
    val winners: List<BoxWin> = emptyList(),
)
