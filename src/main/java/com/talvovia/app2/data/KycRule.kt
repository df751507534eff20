package com.talvovia.app2.data

import kotlinx.serialization.Serializable

// KYC sign-up rules for one country.
@Serializable
data class KycRule(
    val cc: String = "",
    val country: String = "",
    val docs: Map<String, String> = emptyMap(),
    val doc_label: String = "ID number",
    val doc_hint: String = "",
    val tax_label: String = "Tax number",
    val tax_hint: String = "",
    val tax_required: Boolean = false,
    val tax_photo: Boolean = false,
    val line: String = ""
)
