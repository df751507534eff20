/*
 * Decoded wardrobe reply with frames and shows item lists, the flags ok and off, a vip value and
 * qp counts.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys decode to false, null, zero or empty.
 */
@Serializable
data class WardrobeResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val vip: Int = 0,
    val frames: List<WardrobeItem> = emptyList(),
    val shows: List<WardrobeItem> = emptyList(),
    val off: Boolean = false,
    val qp: Long = 0,
    val new_qp: Long = 0
)
