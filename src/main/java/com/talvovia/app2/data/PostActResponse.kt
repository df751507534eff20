/*
 * Serializable reply model; every field has a default, so absent JSON keys decode as false, null
 * or zero.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class PostActResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val expires_at: String? = null,
    val hours: Int = 0,
    val qp_spent: Int = 0,
    val qp: Long = 0
)
