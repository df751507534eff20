/*
 * Holds one decoded inbox reply: a success flag, an optional error, the threads, two counts and a
 * box name.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so kotlinx.serialization decodes JSON that omits any of these keys.
 */
@Serializable
data class InboxResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val threads: List<DmThread> = emptyList(),
    val archived_n: Int = 0,
    val requests_n: Int = 0,
    val box: String = "all",
)
