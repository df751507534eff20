/*
 * Decoded notifications reply; keys left out fall back to not ok, no error and an empty list.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class NotificationsResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val notifications: List<Notification> = emptyList(),
)
