/*
 * Serializable skill record whose four string fields all default to empty, so input missing any of
 * these keys still decodes.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class HostSkill(
    val key: String = "",
    val emoji: String = "",
    val name: String = "",
    val examples: String = "",
)
