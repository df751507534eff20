/*
 * Serializable tag record whose key, label and icon default to empty strings when absent.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class SpecialTag(
    val key: String = "",
    val label: String = "",
    val icon: String = ""
)
