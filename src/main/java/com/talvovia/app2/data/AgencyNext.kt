/*
 * Serializable record whose fields all have defaults, so missing keys decode as zero or empty.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class AgencyNext(
    val name: String = "",
    val qp: Long = 0L,
    val rate: Double = 0.0,
    val bonus: Double = 0.0,
    val need: Long = 0L
)
