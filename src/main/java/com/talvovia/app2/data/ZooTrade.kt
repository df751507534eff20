/*
 * Serializable trade record; every field has a default, so input lacking fields still decodes.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class ZooTrade(
    val buyer: String = "",
    val seller: String = "",
    val card: String = "",
    val avatar: String? = null,
    val paid: Int = 0,
    val value: Int = 0,
    val at: Long? = null,
)
