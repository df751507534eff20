/*
 * Serializable result with a success flag, optional error text and an arbitrary JSON payload,
 * where absent fields default to false or null.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class ExportResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val data: JsonElement? = null,
)
