/*
 * Holds one decoded reply made up only of false-by-default flags and null-by-default values.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding still succeeds when a payload leaves out some keys.
 */
@Serializable
data class AuthResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val token: String? = null,
    val user: Me? = null,
    val pending_2fa: Boolean = false,
    val locked: Boolean = false,
    val challenge: String? = null,
    val message: String? = null,
    val created: Boolean = false,
    val underage: Boolean = false,
    val bio_gone: Boolean = false,
)
