/*
 * Serializable record of a phone number, its expiry and the tries left; defaults fill in absent
 * fields.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class PhonePending(
    val phone: String = "",
    val expires_in: Int = 0,
    val tries_left: Int = 0,
)
