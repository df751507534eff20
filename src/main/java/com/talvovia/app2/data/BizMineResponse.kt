/*
 * Decoded reply carrying a success flag, an optional error, a business page and categories; every
 * field has a default when its key is absent.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable data class BizMineResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val business: BizPage? = null,
    val is_business: Boolean = false,
    val categories: List<BizCat> = emptyList()
)
