/*
 * Serializable reply carrying gifts; every field has a default, so keys missing from the JSON
 * decode as false, null, an empty list or zero.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class GiftsResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val gifts: List<Gift> = emptyList(),
    val qp: Long = 0,
    val qp_bonus: Long = 0
)
