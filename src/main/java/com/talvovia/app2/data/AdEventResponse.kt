/*
 * Serializable reply with ok, jade and duplicate values; absent fields decode as false or zero.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class AdEventResponse(
    val ok: Boolean = false,
    val jade: Int = 0,
    val duplicate: Boolean = false,
)
