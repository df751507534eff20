/*
 * Serializable record of status, citrine and period; absent fields decode as empty string or zero.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class EconAgencyLast(
    val status: String = "",
    val citrine: Double = 0.0,
    val period: String = ""
)
