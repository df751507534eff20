package com.talvovia.app2.room

import kotlinx.serialization.Serializable

/**
 * A room ludo response ({ok, error?, game?}).
 */
@Serializable
data class LudoResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val game: LudoGame? = null
)
