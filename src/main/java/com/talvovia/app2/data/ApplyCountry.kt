/*
 * Holds one serializable country entry; the defaults let decoding skip absent keys.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class ApplyCountry(
    val code: String = "",
    val name: String = "",
    val dial: String = ""
)
