/*
 * Serializable record pairing a name with a qp count, a rate and a bonus; because every field has
 * a default, kotlinx decoding accepts input that omits any of them.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class AgencySlabRow(
    val name: String = "",
    val qp: Long = 0,
    val rate: Double = 0.0,
    val bonus: Double = 0.0,
)
