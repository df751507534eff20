/*
 * Describes one serializable comment, whose replies nest further comments to form a tree.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be absent from decoded input, and their defaults then apply.
 */
@Serializable
data class Comment(
    val id: Int,
    val text: String,
    val created_at: Long? = null,
    val user: UserCard,
    val likes: Int = 0,
    val liked: Boolean = false,
    val pinned: Boolean = false,
    val parent_id: Int? = null,
    val state: String = "active",
    val replies: List<Comment> = emptyList()
)
