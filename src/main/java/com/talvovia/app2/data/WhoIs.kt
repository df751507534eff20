/*
 * Serializable reply; absent fields default to ok false, error null and id 0.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable data class WhoIs(val ok: Boolean = false, val error: String? = null, val id: Int = 0)
