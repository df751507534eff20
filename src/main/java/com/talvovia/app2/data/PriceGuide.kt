/*
 * Serializable data holder pairing a Long qp with three string fields.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts input with missing keys.
 */
@Serializable
data class PriceGuide(
    val qp: Long = 0,
    val cost: String = "",
    val retail: String = "",
    val margin: String = ""
)
