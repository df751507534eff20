/*
 * Holds payout details as a serializable value; every field defaults when missing from input.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class PayoutInfo(
    val name: String = "",
    val method: String = "",
    val account_masked: String = "",
    val has_id: Boolean = false,
    val verified: Boolean = false
)
