/*
 * Serializable holder of four profile counters, each defaulting to zero when absent.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class ProfileCounts(
    val followers: Int = 0,
    val following: Int = 0,
    val posts: Int = 0,
    val visitors: Int = 0
)
