/*
 * Decoded response listing host agencies for a country; each default lets absent JSON keys decode,
 * with ok falling back to false.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class HostAgenciesResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val country: String = "",
    val country_name: String = "",
    val platform: String = "",
    val agencies: List<HostAgency> = emptyList(),
)
