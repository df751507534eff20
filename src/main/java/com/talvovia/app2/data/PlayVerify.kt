/*
 * Holds a serializable verification reply; defaults let absent keys decode, leaving qp_added at
 * zero and order_id null.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class PlayVerify(
    val ok: Boolean = false,
    val error: String? = null,
    val qp_added: Long = 0,
    val order_id: String? = null,
    val already_processed: Boolean = false
)
