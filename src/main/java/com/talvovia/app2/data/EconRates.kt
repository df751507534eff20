/*
 * Holds four serializable rate values, each with a default used when absent.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class EconRates(
    val retail: Double = 30.0,
    val reseller: Double = 60.0,
    val sub: Double = 65.0,
    val cd: Double = 70.0
)
