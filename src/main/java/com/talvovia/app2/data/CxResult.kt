package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/** 货币计算结果 */
@Serializable
data class CxResult(
    val ok: Boolean = false,
    val error: String? = null,
    val citrine: Long = 0,
    val qp: Long = 0,
    val new_qp: Long = 0,
    val new_citrine: Long = 0
)
