package com.talvovia.app2.data

import kotlinx.serialization.Serializable

// ─── legal docs ───────────────────────────────────────────────
@Serializable
data class LegalDoc(
    val k: String = "",
    val n: String = ""
)
