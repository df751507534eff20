package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/** Один свод — с user и массивом items */
@Serializable
data class StoryGroup(
    val user: UserCard,
    val seen: Boolean = true,
    val count: Int = 0,
    val items: List<StoryItem> = emptyList()
)
