/*
 * Serializable record whose fields all have defaults, so keys missing from the input decode as
 * zero, empty or a null at.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class AgencyLedger(
    val at: Long? = null,
    val username: String = "",
    val base_qp: Long = 0L,
    val rate: Double = 0.0,
    val qp: Long = 0L,
    val status: String = ""
)
