/*
 * Serializable order-detail response whose fields all have defaults, so absent keys decode to
 * them, e.g. i_am_buyer as true.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class RrOrderDetail(
    val ok: Boolean = false,
    val error: String? = null,
    val order: RrDetail = RrDetail(),
    val i_am_buyer: Boolean = true,
    val payinfo: RrPayInfo? = null
)
