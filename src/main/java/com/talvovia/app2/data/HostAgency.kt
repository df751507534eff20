/*
 * One agency entry; absent JSON keys decode to zero or empty defaults.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class HostAgency(
    val id: Int = 0,
    val username: String = "",
    val name: String = "",
    val avatar: String = "",
    val hosts: Int = 0,
)
