/*
 * Channel record for kotlinx.serialization; defaults let decoding skip absent keys.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class ChannelInfo(
    val src: String = "radio",
    val url: String = "",
    val station: String? = null,
    val name: String = ""
)
