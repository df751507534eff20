/*
 * Serializable country record in which every field defaults to an empty string when it is absent.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class CountryRow(
    val code: String = "",
    val name: String = "",
    val currency: String = "",
)
