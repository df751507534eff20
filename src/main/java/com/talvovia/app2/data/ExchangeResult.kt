/*
 * Serializable result with a success flag, optional error text and four counts, where absent
 * fields default to false, null or zero.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class ExchangeResult(
    val ok: Boolean = false,
    val error: String? = null,
    val citrine: Long = 0,
    val qp: Long = 0,
    val new_qp: Long = 0,
    val new_citrine: Long = 0,
)
