package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Werbe-Richtlinie; die Felder werden unter einbuchstabigen Namen serialisiert.
 */
@Serializable
data class AdGuideline(
    val k: String = "",
    val t: String = "",
    val p: String = "",
)
