/*
 * Serializable tier record; its defaults let decoding skip absent keys, leaving next null.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class Tier(
    val label: String = "",
    val rate: Int = 0,
    val share: Int = 0,
    val next: TierNext? = null
)
