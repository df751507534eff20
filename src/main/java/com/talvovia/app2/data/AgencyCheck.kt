/*
 * Serializable record pairing needed and current counts for hosts, live and qp, with a state
 * defaulting to "running".
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization decodes input missing any field and uses
 * the underscored names as keys.
 */
@Serializable
data class AgencyCheck(
    val label: String = "",
    val task: String = "",
    val hours: Int = 0,
    val need_hosts: Int = 0,
    val have_hosts: Int = 0,
    val need_live: Int = 0,
    val have_live: Int = 0,
    val need_qp: Int = 0,
    val have_qp: Int = 0,
    val joined: Int = 0,
    val state: String = "running",
    val due_at: Long = 0,
)
