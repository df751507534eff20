/*
 * Serializable wallet snapshot; its defaults describe a not-ok result with zero balances and no
 * error text.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding succeeds when keys are absent.
 */
@Serializable
data class EconWallet(
    val ok: Boolean = false,
    val error: String? = null,
    val qp: Double = 0.0,
    val citrine: EconCitrine = EconCitrine(),
    val promo: Double = 0.0,
    val citrine_per_usd_cashout: Double = 210.0,
    val cleared_usd: Double = 0.0,
    val min_cashout_usd: Double = 25.0
)
