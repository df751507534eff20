/*
 * Serializable slab summary with only its slab, name and target_qp; missing keys decode to empty
 * or zero.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class EconNextSlab(
    val slab: String = "",
    val name: String = "",
    val target_qp: Double = 0.0,
)
