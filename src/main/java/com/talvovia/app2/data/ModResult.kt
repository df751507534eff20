/*
 * Serializable outcome of an operation; every field has a default, so absent keys still decode.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class ModResult(
    val ok: Boolean = false,
    val error: String? = null,
    val message: String = ""
)
