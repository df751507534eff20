package com.talvovia.app2.data

import kotlinx.serialization.Serializable

// ── VIP ──────────────────────────────────────────────────────────

@Serializable
data class VipStatus(
    val ok: Boolean = false,
    val error: String? = null,
    val active: Boolean = false,
    val level: Int = 0,
    val expires_at: String? = null,
    val days_left: Int = 0,
    val balance: Long = 0,
    val price_qp: Long = 0,
    val plans: List<VipPlan> = emptyList(),
    val daily: VipDaily = VipDaily(),
    val incognito: Int = 0,
    val world: VipWorld = VipWorld(),
    val recharge_pct: Int = 0,
    val support_uid: Int = 0,
    val features: List<VipFeature> = emptyList(),
)
