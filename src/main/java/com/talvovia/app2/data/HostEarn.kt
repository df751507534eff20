package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/** Host earnings response with the current, next and all slab tiers. */
@Serializable
data class HostEarn(
    val ok: Boolean = false,
    val error: String? = null,
    val is_host: Boolean = false,
    val host_kind: String? = null,
    val track: String = "video",
    val monthly_qp: Long = 0,
    val current: HostTier? = null,
    val next: HostTier? = null,
    val slabs: List<HostTier> = emptyList(),
)
