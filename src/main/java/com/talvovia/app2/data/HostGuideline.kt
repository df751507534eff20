package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/** One host guideline entry with fields t and p. */
@Serializable
data class HostGuideline(
    val t: String = "",
    val p: String = "",
)
