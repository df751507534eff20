/*
 * Holds one ad campaign's creative, budget, bidding, targeting, delivery counts and review result
 * as an immutable serializable record.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Keys are the property names as written, snake_case included; only id lacks a default, so it is
 * the one key a decoded payload must contain, and absent fields such as lat or review_score come
 * out null.
 */
@Serializable
data class AdCampaign(
    val id: Int,
    val title: String = "",
    val body: String = "",
    val image: String? = null,
    val cta_text: String = "",
    val cta_url: String = "",
    val format: String = "feed",
    val objective: String = "traffic",
    val status: String = "pending",
    val impressions: Int = 0,
    val clicks: Int = 0,
    val spent_inr: Double = 0.0,
    val total_budget_inr: Double = 0.0,
    val daily_budget_inr: Double = 0.0,
    val bid_type: String = "cpm",
    val bid_amount: Double = 0.0,
    val radius_km: Double = 0.0,
    val start_date: String = "",
    val end_date: String = "",
    val created_at: String = "",
    val lat: Double? = null,
    val lng: Double? = null,
    val target_type: String = "radius",
    val target_value: String? = null,
    val target_country: String? = null,
    val review_json: String? = null,
    val review_score: Int? = null
)
