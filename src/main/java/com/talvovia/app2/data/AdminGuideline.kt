/*
 * Serializable pair of strings; each field defaults to empty when absent from decoded input.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class AdminGuideline(
    val t: String = "",
    val p: String = "",
)
