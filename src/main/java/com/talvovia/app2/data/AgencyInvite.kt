/*
 * Serializable agency invite record; every field except agency_id has a default, so serialized
 * input may omit those keys.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class AgencyInvite(
    val agency_id: Int, val name: String = "",
    val username: String = "", val avatar: String? = null,
    val tier: String = "", val bonus: Double = 0.0,
    val since: String? = null,
)
