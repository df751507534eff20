/*
 * Serializable summary of reports on one referenced item: counts, reason and reporter strings,
 * optional time, user and post.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding tolerates missing keys.
 */
@Serializable
data class ModReport(
    val ref_type: String = "",
    val ref_id: Int = 0,
    val reports: Int = 0,
    val people: Int = 0,
    val reasons: List<String> = emptyList(),
    val reporters: List<String> = emptyList(),
    val last_at: Long? = null,
    val user: ModUser? = null,
    val post: ModPost? = null,
)
