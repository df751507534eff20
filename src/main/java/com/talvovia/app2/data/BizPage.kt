package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Property names match the snake_case JSON keys; only id is required, and absent keys take these
 * defaults. Lat and lng stay null rather than 0.0 when absent.
 */
@Serializable
data class BizPage(
    val id: Int,
    val user_id: Int = 0,
    val name: String = "",
    val slug: String = "",
    val category: String = "other",
    val description: String = "",
    val city: String = "",
    val address: String = "",
    val phone: String = "",
    val website: String = "",
    val cta_label: String = "Visit Us",
    val cta_url: String = "",
    val lat: Double? = null,
    val lng: Double? = null,
    val status: String = "pending",
    val followers: Int = 0,
    val logo: String? = null,
    val cover: String? = null,
    val hours: String = "",
    val is_verified: Boolean = false,
    val owner: String = "",
    val owner_avatar: String? = null,
    val avg_rating: Double = 0.0,
    val is_following: Boolean = false,
    val reviews: List<BizReview> = emptyList(),
    val created_at: Long? = null,
) {
    /** The id a review of the page is posted for (ReviewSheetContent): the page's own id. */
    val page_id: Int get() = id

    /** My star rating of the page once I posted a review here (0: none yet); the review sheet sets it. */
    var my_rating: Int = 0

    /** How many reviews the page has; the review sheet counts its new review in at once. */
    var review_count: Int = reviews.size
}
