/*
 * Serializable result holding an ok flag, an optional error and a SubRow list that defaults to
 * empty.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class SubList(
    val ok: Boolean = false,
    val error: String? = null,
    val list: List<SubRow> = emptyList(),
)
