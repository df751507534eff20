/*
 * Holds a decoded support reply; every field has a default, so missing keys give empty values.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class SupportResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val email: String = "",
    val intro: String = "",
    val cards: List<SupportCard> = emptyList(),
)
