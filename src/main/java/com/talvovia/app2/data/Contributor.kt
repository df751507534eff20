package com.talvovia.app2.data

import kotlinx.serialization.Serializable

// ── Models ──────────────────────────────────────────────────────────────
@Serializable data class Contributor(
    val id: Int,
    val username: String = "",
    val name: String = "",
    val avatar: String? = null,
    val vip: Int = 0,
    val spent: Long = 0,
)
