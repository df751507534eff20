/*
 * Serializable record; absent keys decode as an empty name, a null avatar and zero qp.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class BoxWin(
    val name: String = "",
    val avatar: String? = null,
    val qp: Long = 0L,
)
