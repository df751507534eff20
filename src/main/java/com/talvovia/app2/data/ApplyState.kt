package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a response that omits any key still decodes instead of throwing.
 */
@Serializable
data class ApplyState(
    val ok: Boolean = false,
    val error: String? = null,
    val applications: List<Application> = emptyList(),
    val roles: ApplyRoles = ApplyRoles(),
    val ref: String = "",
    val countries: List<ApplyCountry> = emptyList(),
    val detected: String = "",
    val cd_open: List<CdCountry> = emptyList(),
    val cd_budgets_inr: List<Long> = emptyList(),
    val fx_usd_inr: Int = 90,
    val sd_open: List<CdCountry> = emptyList(),
    val sd_budgets_inr: List<Long> = emptyList(),
    // "Show my age" (1 on): b0.k2_2 kind 4 saves it and reads it back from here.
    val show_age: Int = 0,
)
