/*
 * Serializable reply; every field defaults, so absent JSON keys decode as false or null.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class MeResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val user: Me? = null,
    val need_password: Boolean = false,
    val message: String? = null
)
