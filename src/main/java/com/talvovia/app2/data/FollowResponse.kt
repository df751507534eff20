/*
 * Serializable follow result; fields missing from input decode as false or null.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class FollowResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val following: Boolean = false,
    val requested: Boolean = false
)
