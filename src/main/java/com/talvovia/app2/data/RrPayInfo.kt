package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * A reseller's payout details. Every field may be absent, and a blank or missing field is not
 * shown.
 */
@Serializable
data class RrPayInfo(
    val upi_id: String? = null,
    val holder_name: String? = null,
    val bank_name: String? = null,
    val account_no: String? = null,
    val ifsc: String? = null,
    val note: String? = null,
)
