/*
 * All fields default, so an empty input decodes with ok false.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class UsernameResult(
    val ok: Boolean = false,
    val error: String? = null,
    val username: String = "",
    val lock_until: Long? = null
)
