package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/** Lightweight post reference. */
@Serializable
data class PostThumb(
    val id: Int,
    val thumb: String? = null,
    val caption: String = "",
    val reactions: Int = 0,
)
