package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * A single task in the partner to-do list.
 * state defaults to "missing".
 */
@Serializable data class PartnerTodo(
    val key: String = "",
    val title: String = "",
    val state: String = "missing",
)
