/*
 * Serializable order result whose fields all have defaults, so absent IDs decode as 0 and ok as
 * false.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class RrOrderResult(
    val ok: Boolean = false,
    val error: String? = null,
    val order_id: Int = 0,
    val reseller_id: Int = 0,
    val thread_id: Int = 0
)
