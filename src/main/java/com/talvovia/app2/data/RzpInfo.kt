/*
 * Serializable live flag and key id; absent fields decode to their defaults.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class RzpInfo(
    val live: Boolean = false,
    val key_id: String = ""
)
