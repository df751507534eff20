package com.talvovia.app2.data

import kotlinx.serialization.Serializable

// ── moderation ─────────────────────────────
@Serializable data class ModReason(val key: String = "", val label: String = "")
