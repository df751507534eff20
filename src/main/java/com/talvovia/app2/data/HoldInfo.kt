/*
 * Serializable holder whose defaults (days 7, held 0, next null) fill in any missing keys when
 * decoded.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class HoldInfo(
    val days: Int = 7,
    val held: Long = 0,
    val next: HoldNext? = null,
)
