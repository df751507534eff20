/*
 * Serializable slab row pairing a host-count range with a monthly target and met or fail
 * commission percentages.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Only max_hosts is nullable and defaults to null when absent; every other field falls back to
 * empty or zero.
 */
@Serializable
data class EconAgencySlab(
    val slab: String = "",
    val min_hosts: Int = 0,
    val max_hosts: Int? = null,
    val monthly_target_qp: Double = 0.0,
    val commission_met_pct: Double = 0.0,
    val commission_fail_pct: Double = 0.0
)
