package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/** Wallet response payload; every field falls back to a default when absent. */
@Serializable
data class WalletResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val balances: Balances = Balances(),
    val currency: Currency = Currency(),
    val citrine_per_qp: Int = 3,
    val min_cashout_usd: Double = 25.0,
    val tier: Tier? = null,
    val packages: List<Package> = emptyList(),
    val transactions: List<Txn> = emptyList(),
    val vip: Vip = Vip()
)
