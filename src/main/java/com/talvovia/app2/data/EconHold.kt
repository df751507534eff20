/*
 * Serializable pair of integer hold values, defaulting to 7 for standard and 14 for highrisk.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class EconHold(
    val standard: Int = 7,
    val highrisk: Int = 14
)
