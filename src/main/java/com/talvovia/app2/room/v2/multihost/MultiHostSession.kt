/*
 * The state of one multi-host session. Both counts are computed from the host list and the viewer
 * set instead of being stored, so they cannot disagree with them.
 */
package com.talvovia.app2.room.v2.multihost

data class MultiHostSession(
    val sessionId: String,
    val primaryHostUid: Int,
    val connectedHostUids: List<Int>,
    val rtcRoomId: Int,
    val status: MultiHostStatus = MultiHostStatus.ACTIVE,
    val viewers: Set<Int> = emptySet(),
) {
    val hostCount: Int get() = connectedHostUids.size
    val viewerCount: Int get() = viewers.size
}
