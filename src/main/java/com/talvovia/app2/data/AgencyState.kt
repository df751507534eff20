package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * The caller's own agency standing (social.php?a=agency). Every field has a default, so a reply
 * missing keys still decodes; agency stays null outside an agency.
 */
@Serializable
data class AgencyState(
    val ok: Boolean = false,
    val error: String? = null,
    val agency: AgencyCur? = null,
    val invites: List<AgencyInvite> = emptyList(),
    val lock: Boolean = false,
    val can_join: Boolean = false,
    val block: String = "",
    val rules: AgencyRules = AgencyRules(),
    val slabs: List<AgencySlab> = emptyList(),
)
