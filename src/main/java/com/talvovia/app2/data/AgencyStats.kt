package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Aggregated counters for an agency.
 */
@Serializable
data class AgencyStats(
    val hosts: Int  = 0,
    val live: Int   = 0,
    val month_qp: Long = 0,
    val c_month: Long  = 0,
    val c_pending: Long = 0,
    val c_paid: Long    = 0,
)
