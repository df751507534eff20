/*
 * Serializable pack record whose fields all have defaults, so missing keys decode as zero or
 * false.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class RrPack(
    val id: Int = 0,
    val qp: Int = 0,
    val bonus: Int = 0,
    val suggest_inr: Int = 0,
    val custom: Boolean = false
)
