package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * One row of me.php?a=notifications. ref_type and ref_id name what a tap opens; comment_id is
 * positive when a post notification points at one comment; from is the user who caused it.
 */
@Serializable
data class Notification(
    val id: Int,
    val ref_type: String? = null,
    val ref_id: Int = 0,
    val comment_id: Int = 0,
    val from: Person? = null,
)
