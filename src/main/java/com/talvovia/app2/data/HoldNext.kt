/*
 * Serializable pair of Long values, both defaulting to zero, carried as HoldInfo's optional next
 * field.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class HoldNext(
    val at: Long = 0,
    val citrine: Long = 0,
)
