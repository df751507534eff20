/*
 * Carries a PIN status result: success flag, optional error text, whether a PIN exists, and lock
 * state.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding still works when keys are missing.
 */
@Serializable
data class RrPinStatus(
    val ok        : Boolean = false,
    val error     : String? = null,
    val has_pin   : Boolean = false,
    val locked    : Boolean = false,
)
