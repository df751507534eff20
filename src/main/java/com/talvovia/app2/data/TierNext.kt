/*
 * Record nested as Tier.next; its defaulted fields make each key optional when decoded.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class TierNext(
    val label: String = "",
    val need: Long = 0,
    val share: Int = 0
)
