/*
 * Holds three serializable flags; absent fields decode as false, false, true.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class PasswordMode(
    val ok: Boolean = false,
    val skip_current: Boolean = false,
    val has_password: Boolean = true
)
