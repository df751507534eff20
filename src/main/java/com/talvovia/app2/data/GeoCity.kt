/*
 * Serializable name and state pair; both default to empty, so either key may be missing when
 * decoding.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class GeoCity(val name: String="", val state: String="")
