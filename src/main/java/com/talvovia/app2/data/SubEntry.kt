/*
 * Holds one serializable record linking an appointment id to a user's profile, location and KYC
 * fields.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Defaults let kotlinx decoding fill missing keys, and kyc_status starts as not_started.
 */
@Serializable
data class SubEntry(
    val appointment_id: Int = 0,
    val user_id: Int = 0,
    val username: String = "",
    val name: String = "",
    val avatar: String = "",
    val status: String = "",
    val territory: String = "",
    val country: String = "",
    val kyc_status: String = "not_started",
    val legal_name: String = ""
)
