/*
 * Serializable result holding an ok flag, defaulting false, plus an optional error and optional
 * bio_token.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class BioToken(val ok: Boolean = false, val error: String? = null, val bio_token: String? = null)
