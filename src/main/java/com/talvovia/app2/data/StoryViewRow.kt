package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/** Who saw your story. */
@Serializable
data class StoryViewRow(
    val id: Int,
    val username: String = "",
    val name: String = "",
    val avatar: String? = null,
    /** When they opened it. */
    val at: Long? = null,
)
