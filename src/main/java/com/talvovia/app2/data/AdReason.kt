/*
 * Serializable reason with code and text; absent fields default, level to soft.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class AdReason(
                       val code: String = "",
                       val text: String = "",
                       val level: String = "soft"
                   )
