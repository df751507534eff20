/*
 * Describes one serializable response for ad campaign requests, where every field has a default,
 * so JSON missing a key still decodes.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Property names such as campaign_id are used as the JSON keys unchanged, because no SerialName
 * renames them.
 */
@Serializable
data class AdsResponse(
    val ok: Boolean = false, val error: String? = null, val message: String? = null,
    val campaigns: List<AdCampaign> = emptyList(),
    val campaign: AdCampaign? = null,
    val campaign_id: Int = 0,
    val status: String? = null,
    val decision: String? = null,
    val score: Int? = null,
    val reasons: List<AdReason> = emptyList(),
    val guidelines: List<AdGuideline> = emptyList(),
    val ctr: Double = 0.0, val budget_used_pct: Double = 0.0,
    val daily: List<AdDay> = emptyList(),
)
