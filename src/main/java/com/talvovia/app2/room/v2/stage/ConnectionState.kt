/*
 * Immutable host and guest uid pair with a status, defaulting to zero uids and NONE.
 */
package com.talvovia.app2.room.v2.stage

data class ConnectionState(
    val hostUid: Int = 0,
    val guestUid: Int = 0,
    val status: ConnectionStatus = ConnectionStatus.NONE,
)
