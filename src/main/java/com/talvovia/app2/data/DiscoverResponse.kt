/*
 * Decoded discover reply; every field has a default, so a payload may omit any key and decoding
 * still succeeds.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class DiscoverResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val people: List<SearchUser> = emptyList(),
    val posts: List<PostThumb> = emptyList(),
    val categories: List<String> = emptyList(),
)
