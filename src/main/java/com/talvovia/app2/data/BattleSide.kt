/*
 * Serializable battle participant where only id is required and every other field has a default
 * when absent.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class BattleSide(val id: Int, val name: String = "", val avatar: String? = null, val value: Int = 0)
