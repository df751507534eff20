package com.talvovia.app2.data

import kotlinx.serialization.Serializable

// Agency status: slab, active hosts, target progress, commission and the
// most recent settlement. Every field is optional in the payload.
@Serializable
data class EconAgency(
    val ok: Boolean = false,
    val error: String? = null,
    val is_agency: Boolean = false, val slab: String? = null,
    val active_hosts: Int = 0,
    val eligible_target_qp: Double = 0.0,
    val met: Int = 0,
    val commission_pct: Double = 0.0,
    val commission_citrine: Double = 0.0,
    val last_settlement: EconAgencyLast? = null,
)
