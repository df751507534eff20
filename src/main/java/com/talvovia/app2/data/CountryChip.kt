/*
 * Serializable record whose defaulted fields let decoding skip absent keys.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable data class CountryChip(val cc: String = "", val n: Int = 0, val name: String = "", val flag: String = "")
