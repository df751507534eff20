/*
 * Decoded gift-note reply; each field has a default, so any key may be absent.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class DmGiftNote(
    val ok: Boolean = false,
    val error: String? = null,
    val msg_id: Int = 0,
    val body: String = "",
    val icon: String? = null,
)
