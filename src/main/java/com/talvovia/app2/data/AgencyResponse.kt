/*
 * Holds one decoded agency payload: a success flag and messages, plus identity, tier, slabs,
 * stats, host lists, ledger and optional probation.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding fills in any absent key, and a body without ok reads
 * as failed.
 */
@Serializable
data class AgencyResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val flash: String = "",
    val code: String = "",
    val name: String = "",
    val tier: AgencyTier = AgencyTier(),
    val slabs: List<AgencySlabRow> = emptyList(),
    val stats: AgencyStats = AgencyStats(),
    val invites: List<AgencyHost> = emptyList(),
    val nocs: List<AgencyHost> = emptyList(),
    val hosts: List<AgencyHost> = emptyList(),
    val ledger: List<AgencyLedger> = emptyList(),
    val probation: AgencyProbation? = null
)
