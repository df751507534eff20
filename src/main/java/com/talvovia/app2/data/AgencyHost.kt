/*
 * Describes one host record that kotlinx.serialization decodes; only id is required, and absent
 * keys take their defaults.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * With no SerialName, the serialized keys must match the property names exactly, month_qp
 * included.
 */
@Serializable
data class AgencyHost(
    val id: Int,
    val username: String = "",
    val name: String = "",
    val avatar: String? = null,
    val rate: Double = 0.0,
    val status: String = "active",
    val month_qp: Long = 0,
    val live: Boolean = false,
    val online: Boolean = false,
    val since: Long? = null,
    val at: Long? = null,
)
