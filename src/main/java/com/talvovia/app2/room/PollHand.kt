/*
 * Serializable record of one user's entry; seat number and profile fields are optional and default
 * to null when missing from the decoded input.
 */
package com.talvovia.app2.room

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PollHand(
    val id: Int,
    val user_id: Int,
    val seat_num: Int? = null,
    val username: String? = null,
    @SerialName("display_name") val display_name: String? = null,
    @SerialName("avatar_url") val avatar_url: String? = null,
)
