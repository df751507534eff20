/*
 * Describes a serializable wallet record with a success flag, optional error text, two Long
 * balances, EconPack entries and numeric settings.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoded input may leave out any key and that property takes its
 * default value.
 */
@Serializable
data class WalletEcon(
    val ok: Boolean = false,
    val error: String? = null,
    val qp: Long = 0,
    val citrine: Long = 0,
    val is_first: Boolean = true,
    val packages: List<EconPack> = emptyList(),
    val fx_usd_inr: Double = 90.0,
    val citrine_to_qp_in: Int = 1000,
    val citrine_to_qp_out: Int = 300,
    val cashout_citrine: Int = 210,
    val cashout_inr: Int = 90
)
