/*
 * Serializable TOTP setup result; fields missing from decoded input become false or null.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class TotpSetup(
    val ok: Boolean = false,
    val error: String? = null,
    val secret: String? = null,
    val uri: String? = null,
)
