/*
 * Decoded OTP status reply; property names serve directly as the JSON keys, and keys left out
 * yield false, zero, an empty string or null.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class OtpStatus(
    val ok: Boolean = false,
    val error: String? = null,
    val verified: Boolean = false,
    val email: String = "",
    val has_pending: Boolean = false,
    val expires_in: Int = 0,
    val message: String? = null,
    val sent: Boolean = false,
)
