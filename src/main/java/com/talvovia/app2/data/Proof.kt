/*
 * Serializable reply with an ok flag, optional proof text and optional error; omitted fields take
 * their defaults.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class Proof(
    val ok: Boolean = false,
    val error: String? = null,
    val proof: String? = null,
)
