/*
 * Groups audience breakdowns into serializable KV lists by country, city, gender and age, plus an
 * Int active field.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Defaults let decoding fill absent keys with empty lists or zero.
 */
@Serializable
data class InsAudience(
    val countries: List<KV> = emptyList(),
    val cities: List<KV> = emptyList(),
    val gender: List<KV> = emptyList(),
    val ages: List<KV> = emptyList(),
    val active: Int = 0
)
