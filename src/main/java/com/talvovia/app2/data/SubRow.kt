/*
 * Holds one serializable record identified by its required integer id.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Only id lacks a default, so any other missing key decodes.
 */
@Serializable
data class SubRow(
    val id: Int,
    val username: String = "",
    val name: String = "",
    val avatar: String? = null,
    val vip: Int = 0,
    val price: Int = 0,
    val until: Long = 0,
    val renewals: Int = 0,
    val auto_renew: Boolean = false
)
