/*
 * Serializable holder of best-hour integers and top InsPost entries, both defaulting to empty
 * lists when missing.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class InsContent(
    val best_hours: List<Int>    = emptyList(),
    val top_posts:  List<InsPost> = emptyList(),
)
