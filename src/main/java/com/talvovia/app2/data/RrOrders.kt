/*
 * Decodes an orders response; defaults let missing keys become false, null or an empty list.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class RrOrders(
    val ok: Boolean = false,
    val error: String? = null,
    val orders: List<RrOrder> = emptyList()
)
