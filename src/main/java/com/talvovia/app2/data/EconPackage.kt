/*
 * Holds one serializable package record; total_qp is stored as given, not summed from base_qp and
 * bonus_qp.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so input missing any field still decodes.
 */
@Serializable
data class EconPackage(
    val id: Int = 0,
    val name: String = "",
    val base_qp: Int = 0,
    val bonus_qp: Int = 0,
    val total_qp: Int = 0,
    val price_inr: String = "",
    val price_usd: String = "",
    val badge: String? = null,
    val set_no: Int = 0
)
