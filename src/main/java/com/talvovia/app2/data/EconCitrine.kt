/*
 * Holds four Double balance amounts, each defaulting to zero when a field is missing on
 * deserialization.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class EconCitrine(
    val total: Double = 0.0,
    val pending: Double = 0.0,
    val cleared: Double = 0.0,
    val withdrawable: Double = 0.0
)
