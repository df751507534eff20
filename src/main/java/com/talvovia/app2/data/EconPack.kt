/*
 * Describes one priced pack as a serializable record whose property names are its snake_case keys.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a key missing from the input decodes as zero or null.
 */
@Serializable
data class EconPack(
    val id: Int = 0,
    val base_qp: Int = 0,
    val bonus_qp: Int = 0,
    val total_qp: Int = 0,
    val price_inr: Int = 0,
    val original_price_inr: Int = 0,
    val badge: String? = null
)
