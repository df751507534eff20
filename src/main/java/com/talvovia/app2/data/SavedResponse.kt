/*
 * Serializable response whose defaults decode missing keys as false, null or an empty post list.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class SavedResponse(val ok: Boolean = false, val error: String? = null, val posts: List<GridPost> = emptyList())
