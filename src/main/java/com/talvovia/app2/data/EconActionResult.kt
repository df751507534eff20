/*
 * Serializable result record with an ok flag, optional error, amounts and ids; fields absent from
 * decoded input default to false, null or zero.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class EconActionResult(
    val ok: Boolean = false,
    val error: String? = null,
    val duplicate: Boolean = false,
    val qp_out: Double = 0.0,
    val citrine_in: Double = 0.0,
    val citrine: Double = 0.0,
    val usd: Double = 0.0,
    val cashout_id: Int = 0,
    val recycle_id: Int = 0
)
