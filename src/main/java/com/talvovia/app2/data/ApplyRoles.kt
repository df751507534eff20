/*
 * Serializable set of six role flags; any key missing from decoded input leaves that role false.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class ApplyRoles(
    val host: Boolean = false,
    val creator: Boolean = false,
    val agency: Boolean = false,
    val reseller: Boolean = false,
    val sub_distributor: Boolean = false,
    val distributor: Boolean = false
)
