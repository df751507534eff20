/*
 * Serializable grid post summary; only id has no default, so decoding fails when the JSON lacks an
 * id key.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class GridPost(
    val id: Int,
    val thumb: String? = null,
    val reactions: Int = 0,
    val comments: Int = 0,
    val locked: Boolean = false,
    val multi: Boolean = false
)
