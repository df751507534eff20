/*
 * Serializable reply with a success flag, optional error and count n, all defaulted.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class FeedNew(
    val ok: Boolean = false,
    val error: String? = null,
    val n: Int = 0,
)
