/*
 * Holds one decoded zoo payload; every field has a default, so keys missing from the input decode
 * as false, null, zero, empty lists or default rules.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class ZooResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val my_card: ZooCard? = null,
    val has_avatar: Boolean = false,
    val market: List<ZooCard> = emptyList(),
    val my_zoo: List<ZooCard> = emptyList(),
    val trades: List<ZooTrade> = emptyList(),
    val rules: ZooRules = ZooRules(),
    val royalties: Int = 0,
    val qp: Long = 0L
)
