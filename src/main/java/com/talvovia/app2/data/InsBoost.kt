/*
 * Serializable record pairing a post id with an expiry value and qp, each defaulting to zero when
 * missing.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class InsBoost(
    val post_id:    Int  = 0,
    val expires_at: Long = 0L,
    val qp:         Int  = 0,
)
