/*
 * Holds a decoded call response; every field has a default, so absent JSON keys become false, zero
 * or null.
 */
package com.talvovia.app2.data

import kotlinx.serialization.Serializable

@Serializable
data class CallResult(
    val ok:      Boolean      = false,
    val error:   String?      = null,
    val room_id: Int          = 0,
    val msg_id:  Int          = 0,
    val status:  String?      = null,
    val call:    IncomingCall? = null
)
