/*
 * Serializable record of a qp count plus an optional at value.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

/**
 * Missing keys decode to the defaults, 0 for qp and null for at.
 */
@Serializable
data class LastSupply(val qp: Long = 0, val at: Long? = null)
