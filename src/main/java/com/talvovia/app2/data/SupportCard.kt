/*
 * Serializable card of three strings, each defaulting to empty when absent.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class SupportCard(
    val t: String = "",
    val p: String = "",
    val subject: String = ""
)
