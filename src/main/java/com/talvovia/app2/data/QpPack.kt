package com.talvovia.app2.data

import kotlinx.serialization.Serializable

// ── QP PACKS ──────────────────────────────────────────────────────────────────
@Serializable
data class QpPack(
    val qp:      Long    = 0L,
    val price:   String  = "",
    val enabled: Boolean = true
)
