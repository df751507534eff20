/*
 * Serializable outcome carrying a success flag, numeric id and optional error or message text.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class IdResult(
    val ok: Boolean = false,
    val error: String? = null,
    val id: Int = 0,
    val message: String? = null,
)
