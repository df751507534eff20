/*
 * Holds a decoded settings reply: a success flag, optional error or message text, account profile
 * fields, two sound settings and a list of CountryRow entries.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON that lacks a key still decodes, with ok false, currency
 * USD and both sound values at 1.
 */
@Serializable
data class SettingsResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val message: String? = null,
    val username: String = "",
    val email: String = "",
    val phone: String = "",
    val country: String = "",
    val currency: String = "USD",
    val gender: String = "",
    val vip: Int = 0,
    val created_at: Long? = null,
    val gift_sound: Int = 1,
    val game_sound: Int = 1,
    val countries: List<CountryRow> = emptyList(),
)
