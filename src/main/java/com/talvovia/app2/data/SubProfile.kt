package com.talvovia.app2.data

import kotlinx.serialization.Serializable

// KYC profile

@Serializable
data class SubProfile(
    val legal_name: String = "",
    val country: String = "",
    val territory: String = "",
    val tax_label: String = "",
    val tax_id: String = "",
    val identifiers: Map<String, String> = emptyMap(),
    val contact_email: String = "",
    val address: String = "",
    val kyc_status: String = "not_started",
    val review_note: String = ""
)
