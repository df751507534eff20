/*
 * Serializable frame record; any field missing from input decodes as an empty string or null
 * geometry.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class SeatFrame(
    val code: String = "",
    val asset: String = "",
    val geometry: FrameGeom? = null,
)
