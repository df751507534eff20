/*
 * Serializable recycle rate whose defaults pair 1000.0 citrine_in with 300.0 qp_out.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class EconRecycle(
    val citrine_in: Double = 1000.0,
    val qp_out: Double = 300.0
)
