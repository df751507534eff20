package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/** One ad creative as served by the API. */
@Serializable
data class ServedAd(
    val id: Int,
    val title: String = "",
    val body: String = "",
    val image: String? = null,
    val cta_text: String = "",
    val cta_url: String = "",
    val format: String = "feed",
    val label: String = "Sponsored",
    val target: String = "",
)
