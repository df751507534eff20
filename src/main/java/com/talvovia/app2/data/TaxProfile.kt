/*
 * Kotlinx-serializable tax profile record; every field has a default, so missing fields still
 * decode.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class TaxProfile(
    val cc: String = "",
    val name: String = "",
    val id_label: String = "",
    val tax: String = "",
    val rate: Double = 0.0
)
