/*
 * Serializable exchange settings; keys missing from the input fall back to 3.5 and 20.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class ExchangeInfo(
    val citrine_per_qp: Double = 3.5,
    val min_citrine: Int = 20,
)
