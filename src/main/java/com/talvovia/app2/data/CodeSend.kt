/*
 * Serializable data model; every field has a default, so decoding tolerates any missing key.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class CodeSend(
    val ok: Boolean = false,
    val error: String? = null,
    val sent: Boolean = false,
    val wait: Int = 0,
    val message: String? = null,
    val exists: Boolean = false,
)
