package com.talvovia.app2.data

import kotlinx.serialization.Serializable

// ── QP CARDS ──────────────────────────────────────────────────────────────────
@Serializable
data class QpCard(
    val code:        String = "",
    val qp:          Long   = 0L,
    val status:      String = "",
    val at:          Long?  = null,
    val redeemed_at: Long?  = null
)
