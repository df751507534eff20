/*
 * Serializable level and optional expiry; missing fields decode as zero and null.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class Vip(val level: Int = 0, val expires_at: Long? = null)
