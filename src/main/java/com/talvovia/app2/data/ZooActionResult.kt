/*
 * Carries the serializable outcome of a zoo action.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Defaults let input missing any key still decode, as false, null or zero.
 */
@Serializable
data class ZooActionResult(
    val ok:         Boolean = false,
    val error:      String? = null,
    val price_paid: Long    = 0,
    val new_value:  Long    = 0,
    val card_id:    Int     = 0,
)
