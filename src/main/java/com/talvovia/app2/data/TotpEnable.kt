package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/** Răspuns 2FA (TOTP). */
@Serializable
data class TotpEnable(
    val ok: Boolean = false,
    val error: String? = null,
    val enabled: Boolean = false,
    /** coduri de rezervă */
    val recovery: List<String> = emptyList(),
)
