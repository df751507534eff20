/*
 * Serializable pack record holding ids, qp amounts, price_inr and an optional badge.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding succeeds when any key is absent.
 */
@Serializable
data class PlayPack(
    val id: Int = 0,
    val product_id: String = "",
    val base_qp: Int = 0,
    val bonus_qp: Int = 0,
    val total_qp: Int = 0,
    val price_inr: Int = 0,
    val badge: String? = null
)
