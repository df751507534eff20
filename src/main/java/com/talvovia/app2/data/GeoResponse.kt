/*
 * Serializable result whose fields all have defaults, so absent keys decode to false, null or
 * empty lists.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class GeoResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val states: List<String> = emptyList(),
    val cities: List<GeoCity> = emptyList(),
)
