/*
 * Describes one wardrobe entry as a kotlinx-serializable record; every field except id has a
 * default, so decoding fills absent keys.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Without SerialName annotations, the snake_case property names are the serialized keys.
 */
@Serializable
data class WardrobeItem(
    val id: Int,
    val code: String = "",
    val name: String = "",
    val tagline: String = "",
    val min_vip: Int = 0,
    val asset: String? = null,
    val poster: String? = null,
    val geometry: FrameGeo? = null,
    val show_type: String = "",
    val sound: String? = null,
    val w: Int = 0,
    val h: Int = 0,
    val duration: Int = 0,
    val price_qp: Int = 0,
    val valid_days: Int = 0,
    val owned: Boolean = false,
    val via: String? = null,
    val expires_at: String? = null,
    val wear: Int = 0,
)
