/*
 * Serializable record where id must be present when decoding, while username defaults to empty.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class StageBlock(
    val id: Int,
    val username: String = ""
)
