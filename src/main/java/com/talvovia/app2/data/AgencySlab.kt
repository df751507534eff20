/*
 * Serializable slab entry; defaulted fields let decoding succeed when keys are absent.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class AgencySlab(
    val name: String = "",
    val qp: Long = 0L,
    val rate: Double = 0.0,
    val bonus: Double = 0.0
)
