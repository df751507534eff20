/*
 * Serializable record carrying a status flag, optional error text, counters and a list of
 * RrInOrder entries.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so keys missing from the decoded input become false, null, zero or
 * empty.
 */
@Serializable
data class RrIncoming(
    val ok: Boolean = false,
    val error: String? = null,
    val stock: Long = 0,
    val pending: Int = 0,
    val payinfo_set: Boolean = false,
    val orders: List<RrInOrder> = emptyList(),
)
