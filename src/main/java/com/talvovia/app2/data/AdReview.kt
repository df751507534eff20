/*
 * Serializable review: decision, landing title and AdReason list, each defaulting when absent.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class AdReview(
    val decision: String = "",
    val reasons: List<AdReason> = emptyList(),
    val landing_title: String = ""
)
