/*
 * Holds a serializable response listing packages, with a status flag, optional error text and
 * first-recharge fields.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so input missing any key still decodes.
 */
@Serializable
data class EconPackages(
    val ok: Boolean = false,
    val error: String? = null,
    val set: String = "",
    val is_first_recharge: Boolean = false,
    val set_no: Int = 0,
    val first_recharge_eligible: Boolean = false,
    val packages: List<EconPackage> = emptyList()
)
