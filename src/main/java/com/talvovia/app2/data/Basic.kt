/*
 * Serializable ok flag and optional error text; absent fields decode as false and null.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class Basic(
    val ok: Boolean = false,
    val error: String? = null
)
