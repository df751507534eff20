/*
 * Models one host response decoded with kotlinx.serialization, grouping status flags, an optional
 * error, and nested period, balance and ranking objects.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys missing from the JSON decode to false, null, zero, an
 * empty list or a fresh nested object, and property names serve as JSON keys.
 */
@Serializable
data class HostResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val verify: HostVerifyState? = null,
    val is_host: Boolean = false,
    val host_kind: String? = null,
    val month: HostMonth = HostMonth(),
    val all_time: HostAllTime = HostAllTime(),
    val balance: HostBalance = HostBalance(),
    val tier: Tier? = null,
    val slab: HostSlab? = null,
    val series: List<Long> = emptyList(),
    val followers: Int = 0,
)
