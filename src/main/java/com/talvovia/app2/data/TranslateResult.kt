/*
 * Serializable translate result; fields missing from decoded input fall back to false, empty
 * strings or null.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class TranslateResult(
    val ok: Boolean = false,
    val error: String? = null,
    val text: String = "",
    val from: String = "",
    val same: Boolean = false,
)
