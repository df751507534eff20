/*
 * Holds one package's id, name, qp and bonus_qp amounts, prices and optional tag for kotlinx
 * serialization.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Only id has no default, so decoding fails without it; other absent fields take their defaults.
 */
@Serializable data class Package(
    val id: Int,
    val name: String = "",
    val qp: Long = 0,
    val bonus_qp: Long = 0,
    val price_usd: Double = 0.0,
    val price_inr: Double = 0.0,
    val price_local: String = "",
    val tag: String? = null,
)
