/*
 * Carries a LiveKit connection URL and token, decoded with kotlinx.serialization.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * If input omits can_publish, ws_url or ws_token, decoding uses these defaults.
 */
@Serializable
data class LiveKitInfo(
    val url:        String,
    val token:      String,
    val can_publish: Boolean = false,
    val ws_url:     String = "",
    val ws_token:   String = ""
)
