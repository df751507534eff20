/*
 * Serializable review record whose rating defaults to 5, with an optional avatar and timestamp.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable data class BizReview(
    val rating: Int = 5,
    val body: String = "",
    val username: String = "",
    val avatar: String? = null,
    val at: Long? = null
)
