/*
 * Serializable agency settings; every field has a default, so absent keys still decode.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class AgencyRules(
    val cooldown_days: Int = 30,
    val auto_noc_days: Int = 7,
    val month_end: String = ""
)
