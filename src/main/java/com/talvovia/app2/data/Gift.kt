/*
 * Describes one gift as a serializable value; decoding needs only id, since every other field
 * falls back to its default when its key is absent.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class Gift(
    val id: Int,
    val name: String   = "",
    val emoji: String  = "",
    val qp: Int        = 0,
    val tier: Int      = 0,
    val category: String = "common",
    val combo: Boolean = false,
    val lucky: Boolean = false,
    val corner: String? = null,
    val fullscreen: Boolean = false,
    val icon: String?  = null,
    val effect: String? = null,
    val effect_url: String? = null,
    val sound_url: String? = null,
    val display_ms: Int = 3000,
    val vip_only: Int  = 0,
    val bag: Int       = 0,
)
