package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/** Agency linkage details; every field except [agency_id] is optional in the serialized form. */
@Serializable
data class AgencyCur(
    val agency_id: Int,
    val name: String = "",
    val username: String = "",
    val status: String = "",
    val tier: String = "",
    val bonus: Double = 0.0,
    val rate: Double = 0.0,
    val since: String? = null,
    val noc_at: String? = null,
    val noc_note: String = "",
    val leave_at: String? = null,
    val dispute_id: Int = 0,
    val can_dispute: Boolean = false,
)
