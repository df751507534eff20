package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/** 货币数据类 */
@Serializable
data class Currency(
    val code: String = "USD",
    val symbol: String = "$",
    val rate: Double = 1.0
)
