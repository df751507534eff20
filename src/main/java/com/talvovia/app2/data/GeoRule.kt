/*
 * Serializable kind and value pair; absent keys decode to kind "city" and an empty value.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class GeoRule(
    val kind: String = "city",
    val value: String = "",
)
