/*
 * Serializable post record; defaults let absent JSON keys decode as zero, null or empty.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class ModPost(
    val id: Int = 0,
    val photo: String? = null,
    val caption: String = "",
    val status: String = ""
)
