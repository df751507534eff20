/*
 * Serializable cashout response; every field has a default, so keys missing from the input decode
 * to those defaults.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class CashoutResult(val ok: Boolean = false, val error: String? = null, val citrine_sent: Long = 0, val usd_approx: Double = 0.0, val need_kyc: Int = 0)
