/*
 * Kotlinx-serializable record holding one slab's host-count range, QP target, commission and fail
 * percentages, and optional purpose.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding succeeds when any field is absent.
 */
@Serializable
data class AgencyComm(
    val slab: String = "",
    val hosts_min: Int = 0,
    val hosts_max: Int? = null,
    val target_qp: Long = 0,
    val commission_pct: Double = 0.0,
    val fail_pct: Double = 0.0,
    val purpose: String? = null,
)
