/*
 * Serializable record of one action with optional from, to and at values; defaults fill absent
 * fields.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class SubHistory(
    val action: String = "",
    val from: String? = null,
    val to: String? = null,
    val at: Long? = null,
)
