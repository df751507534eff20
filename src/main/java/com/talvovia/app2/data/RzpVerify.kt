/*
 * Serializable result record whose defaults let missing keys decode as false, null or zero.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class RzpVerify(
    val ok: Boolean = false,
    val error: String? = null,
    val qp_added: Long = 0L,
    val payment_id: String? = null,
    val already_processed: Boolean = false,
)
