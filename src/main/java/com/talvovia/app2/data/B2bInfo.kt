package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/** Reseller price table as returned by the server: the retail price per QP,
 *  the retail QP per 90 days and the available tiers. */
@Serializable
data class B2bInfo(
    val ok: Boolean = false,
    val error: String? = null,
    val retail_per_qp: Double = 3.0,
    val retail_qp_per_90: Int = 30,
    val tiers: List<B2bTier> = emptyList(),
)
