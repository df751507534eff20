/*
 * Pairs an ok flag with an optional ServedAd; absent keys decode to false and null.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class ServeResponse(
    val ok: Boolean = false,
    val ad: ServedAd? = null,
)
