/*
 * Holds serializable percentage settings; defaults fill any field missing from decoded input.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class ZooRules(
    val growth_pct: Int = 15,
    val seller_pct: Int = 85,
    val royalty_pct: Int = 5,
)
