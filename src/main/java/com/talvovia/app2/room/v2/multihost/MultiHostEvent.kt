/*
 * Events that change multi-host sessions. Each event names its target session by ID, and
 * MultiHostReducer applies them one at a time to a registry.
 */
package com.talvovia.app2.room.v2.multihost

sealed interface MultiHostEvent {
    /**
     * Starts a session whose only connected host is the primary host.
     */
    data class StartSession(
        val sessionId: String,
        val primaryHostUid: Int,
        val rtcRoomId: Int,
    ) : MultiHostEvent

    data class ConnectHost(
        val sessionId: String,
        val hostUid: Int,
    ) : MultiHostEvent

    data class DisconnectHost(
        val sessionId: String,
        val hostUid: Int,
    ) : MultiHostEvent

    data class AddViewer(
        val sessionId: String,
        val viewerUid: Int,
    ) : MultiHostEvent

    data class RemoveViewer(
        val sessionId: String,
        val viewerUid: Int,
    ) : MultiHostEvent
}
