/*
 * Serializable order response where every field has a default, so a payload missing keys still
 * decodes; error and message default to null.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class RzpOrder(
    val ok: Boolean = false,
    val error: String? = null,
    val demo_mode: Boolean = false,
    val key_id: String = "",
    val order_id: String = "",
    val amount_paise: Long = 0L,
    val name: String = "",
    val message: String? = null
)
