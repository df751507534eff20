/*
 * Carries one decoded server reply about a sub-distributor, with status and message text plus
 * appointment, parent, tax, extra-field, profile and history data.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode a reply that leaves out any
 * field.
 */
@Serializable
data class SubDistributorResponse(
    val ok: Boolean = false, val error: String? = null,
    val msg: String = "", val err: String = "",
    val kind: String = "",
    val appointment: SubAppointment? = null,
    val parent: Person? = null,
    val tax_field: TaxField = TaxField(),
    val extra_fields: List<ExtraField> = emptyList(),
    val profile: SubProfile = SubProfile(),
    val history: List<SubHistory> = emptyList(),
)
