/*
 * Models a network reply with status flags, message strings, a kind and SubEntry items; defaults
 * let absent JSON keys still decode.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class SubNetworkResponse(
    val ok    : Boolean           = false,
    val error : String?           = null,
    val msg   : String            = "",
    val err   : String            = "",
    val kind  : String            = "",
    val subs  : List<SubEntry>    = emptyList(),
)
