/*
 * Serializable record where only id is required; missing fields take defaults.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class InsGifter(
    val id: Int,
    val username: String = "",
    val name: String = "",
    val avatar: String? = null,
    val qp: Long = 0,
)
