/*
 * Holds one stage's decoded state: status, error, profile text and avatar, geo rules, blocks and
 * integer settings.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding succeeds when fields are absent; property names serve
 * as the serialized keys.
 */
@Serializable
data class StageState(
    val ok: Boolean = false,
    val error: String? = null,
    val on: Int = 0,
    val stage_name: String = "",
    val stage_bio: String = "",
    val stage_avatar: String? = null,
    val has_avatar: Boolean = false,
    val geo: List<GeoRule> = emptyList(),
    val blocks: List<StageBlock> = emptyList(),
    val settings: Map<String, Int> = emptyMap(),
)
