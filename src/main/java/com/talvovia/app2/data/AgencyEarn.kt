package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Agency commission summary: active host count, their combined QP, the
 * current commission slab and the list of slabs.
 */
@Serializable
data class AgencyEarn(
    val ok: Boolean = false,
    val error: String? = null,
    val is_agency: Boolean = false,
    val active_hosts: Int = 0,
    val combined_qp: Long = 0,
    val current: AgencyComm? = null,
    val met: Boolean = false,
    val slabs: List<AgencyComm> = emptyList()
)
