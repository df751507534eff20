/*
 * Groups six named Double series and a String label list into one serializable record.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Absent keys decode to empty lists.
 */
@Serializable
data class SeriesR(
    val all: List<Double> = emptyList(),
    val direct: List<Double> = emptyList(),
    val cards: List<Double> = emptyList(),
    val count: List<Double> = emptyList(),
    val supplied: List<Double> = emptyList(),
    val network: List<Double> = emptyList(),
    val labels: List<String> = emptyList(),
)
