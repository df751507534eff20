/*
 * Serializable redeem outcome; every field has a default, so keys missing from the input decode as
 * false, null or zero.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class RedeemResult(
    val ok: Boolean = false,
    val error: String? = null,
    val qp: Long = 0,
    val new_qp: Long = 0,
    val message: String? = null,
)
