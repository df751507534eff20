/*
 * Serializable reply carrying a list of RecordItem entries plus ok, error, cur and more fields,
 * each defaulted when its key is absent.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class Records(
    val ok: Boolean = false,
    val error: String? = null,
    val cur: String = "qp",
    val items: List<RecordItem> = emptyList(),
    val more: Boolean = false,
)
