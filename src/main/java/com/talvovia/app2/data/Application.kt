/*
 * Holds an application record that kotlinx.serialization decodes into one property per key.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Keys that are absent decode as null for at, note and relationship, and as 0 for
 * selected_agency_id.
 */
@Serializable
data class Application(
    val type: String = "",
    val status: String = "",
    val at: Long? = null,
    val note: String? = null,
    val relationship: String? = null,
    val selected_agency_id: Int = 0
)
