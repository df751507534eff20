package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/** История операций по экономике. */
@Serializable
data class EconHistoryItem(
    val id: Int = 0,
    val currency: String = "",
    val direction: String = "",
    val amount: Double = 0.0,
    val type: String = "",
    val label: String = "",
    val source: String? = null,
    val ref_type: String? = null,
    val ref_id: Int? = null,
    val at: String = ""
)
