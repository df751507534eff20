/*
 * Serializable pair of two strings, k and n, each defaulting to empty when missing.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class BizCat(val k: String = "", val n: String = "")
