/*
 * Serializable holder of six Long amounts; any field absent from decoded input defaults to zero.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class Balances(
    val qp: Long = 0,
    val qp_bonus: Long = 0,
    val qp_stock: Long = 0,
    val citrine: Long = 0,
    val citrine_cashable: Long = 0,
    val jade: Long = 0
)
