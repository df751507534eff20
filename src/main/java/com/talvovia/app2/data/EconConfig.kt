/*
 * Holds economy settings decoded with kotlinx.serialization, including rates, cashout limits, hold
 * periods and host and agency slab lists.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys still decode; an empty object yields ok false and
 * empty slab lists.
 */
@Serializable
data class EconConfig(
    val ok: Boolean = false,
    val error: String? = null,
    val economy_active: Int = 0,
    val rule_version: Int = 1,
    val rates: EconRates = EconRates(),
    val gift_qp_to_citrine: Double = 1.0,
    val citrine_per_usd_cashout: Double = 210.0,
    val recycle: EconRecycle = EconRecycle(),
    val hold_days: EconHold = EconHold(),
    val reserve_pct: Double = 3.0,
    val min_cashout_usd: Double = 25.0,
    val retail_set_rotation_days: Int = 5,
    val host_slabs: List<EconHostSlab> = emptyList(),
    val agency_slabs: List<EconAgencySlab> = emptyList(),
)
