/*
 * Serializable reply record in which every field has a default, so decoding tolerates missing keys
 * and fills in false, null, zero or empty.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class DmReactResult(
    val ok: Boolean = false,
    val error: String? = null,
    val msg_id: Int = 0,
    val emoji: String = "",
    val on: Boolean = false,
)
