/*
 * Serializable appointment record; each field falls back to its default when missing from the
 * decoded input.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class SubAppointment(
    val id: Int = 0,
    val status: String = "",
    val territory: String = "",
)
