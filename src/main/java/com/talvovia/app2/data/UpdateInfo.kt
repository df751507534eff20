/*
 * Serializable update status whose fields all have defaults, so even an empty JSON object decodes.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable data class UpdateInfo(
    val latest: String = "", val mine: String = "",
    val required: Boolean = false, val offered: Boolean = false,
    val url: String = ""
)
