/*
 * Models a legal-document response for kotlinx.serialization, with every field defaulted.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Absent JSON fields take these defaults, so an error payload carrying only ok and error still
 * decodes.
 */
@Serializable
data class LegalResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val doc: String = "",
    val title: String = "",
    val html: String = "",
    val updated: String = "",
    val company: String = "",
    val email: String = "",
    val docs: List<LegalDoc> = emptyList()
)
