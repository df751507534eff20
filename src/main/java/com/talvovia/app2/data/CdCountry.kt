/*
 * Serializable country entry; absent fields fall back to defaults such as cur "USD", rate 1.0 and
 * 2 decimals.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class CdCountry(
    val code: String = "", val name: String = "",
    val cur: String = "USD", val symbol: String = "$", val rate: Double = 1.0, val decimals: Int = 2
)
