/*
 * A serializable record of citrine and cashable Long counts plus a local String, each with a
 * default when absent from decoded input.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class HostBalance(
    val citrine: Long = 0,
    val cashable: Long = 0,
    val local: String = ""
)
