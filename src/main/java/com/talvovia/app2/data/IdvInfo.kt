/*
 * Serializable status holder whose status defaults to "none", while reason and at default to null.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class IdvInfo(
    val status: String = "none",
    val reason: String? = null,
    val at: Long? = null,
)
