/*
 * Result record holding an ok flag plus optional error, message and currency text.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding succeeds when any key is missing.
 */
@Serializable
data class MsgResult(
    val ok: Boolean = false,
    val error: String? = null,
    val message: String? = null,
    val currency: String? = null
)
