/*
 * Holds one entry with an amount and the balance after it; defaults let kotlinx decoding accept
 * missing keys.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class RecordItem(
    val id: Int = 0,
    val type: String = "",
    val amount: Long = 0,
    val balance_after: Long = 0,
    val ref_type: String? = null,
    val note: String? = null,
    val at: String = "",
)
