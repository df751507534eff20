package com.talvovia.app2.room

import kotlinx.serialization.Serializable

// ── Top gifters ───────────────────────────────────────────────────────────────
@Serializable data class TopGifter(
    val id: Int = 0, val name: String = "", val username: String? = null,
    val display_name: String? = null, val avatar: String? = null, val total: Long = 0
)
