/*
 * Serializable qp, claimed-today flag and claimed_qp, each defaulting to zero or false.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class VipDaily(
    val qp: Int = 0,
    val claimed_today: Boolean = false,
    val claimed_qp: Int = 0
)
