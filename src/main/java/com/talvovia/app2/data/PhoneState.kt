/*
 * Serializable phone status that holds a result flag, an optional error, plain and masked numbers,
 * verification and SMS flags, and an optional nested PhonePending.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class PhoneState(
    val ok: Boolean = false,
    val error: String? = null,
    val phone: String = "",
    val masked: String = "",
    val verified: Boolean = false,
    val sms_ready: Boolean = false,
    val pending: PhonePending? = null,
    val sent: Boolean = false,
    val note: String = "",
)
