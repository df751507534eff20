/*
 * Serializable feature record; defaults fill any missing keys when decoding, and link may stay
 * null.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class VipFeature(
    val key: String = "",
    val icon: String = "",
    val name: String = "",
    val desc: String = "",
    val link: String? = null,
)
