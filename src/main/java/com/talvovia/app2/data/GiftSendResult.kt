package com.talvovia.app2.data

import kotlinx.serialization.Serializable

// ─── Gift send result ────────────────────

@Serializable
data class GiftSendResult(
    val ok: Boolean = false,
    val error: String? = null,
    val gift_name: String? = null,
    val qty: Int = 1,
    val qp_spent: Long = 0,
    val new_qp_bal: Long = 0,
    val tier: Int = 0,
    val is_fullscreen: Boolean = false,
    val qp_rev: Long? = null,
)
