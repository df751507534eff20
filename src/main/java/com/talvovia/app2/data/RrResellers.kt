/*
 * Serializable response holding an ok flag, optional error, a pack, my_country and resellers.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Each property has a default, so JSON missing any key still decodes.
 */
@Serializable
data class RrResellers(
    val ok: Boolean = false,
    val error: String? = null,
    val pack: RrPack = RrPack(),
    val my_country: String = "",
    val resellers: List<RrReseller> = emptyList(),
)
