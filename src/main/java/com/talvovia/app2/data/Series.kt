/*
 * Serializable holder of string labels and double values, both empty lists by default.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class Series(
    val labels: List<String> = emptyList(),
    val values: List<Double> = emptyList(),
)
