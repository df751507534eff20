/*
 * Holds app release metadata that kotlinx.serialization decodes into one property per key.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys missing from the input still decode.
 */
@Serializable
data class AppInfo(
    val version: Int = 0,
    val version_name: String = "",
    val min_version: String = "",
    val native: Boolean = false,
    val file: String = "",
    val size: Long = 0,
    val url: String = ""
)
