/*
 * Serializable user card with StoryFull items; omitted seen deserializes as true.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class StoryGroupFull(
    val user: UserCard,
    val seen: Boolean = true,
    val items: List<StoryFull> = emptyList()
)
