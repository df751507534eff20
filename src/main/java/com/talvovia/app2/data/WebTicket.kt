/*
 * Decoded ticket reply with an ok flag, an optional error and a url, each defaulting when its key
 * is absent.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class WebTicket(
    val ok: Boolean = false,
    val error: String? = null,
    val url: String = ""
)
