/*
 * Serializable record of a state string and a list of checks; decoding without either field yields
 * "new" and an empty list.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class AgencyProbation(
    val state: String = "new",
    val checks: List<AgencyCheck> = emptyList(),
)
