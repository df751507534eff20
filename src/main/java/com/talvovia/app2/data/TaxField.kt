/*
 * Serializable description of one tax input field; missing keys become empty strings or false.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class TaxField(
    val label: String = "",
    val hint: String = "",
    val has_format: Boolean = false,
)
