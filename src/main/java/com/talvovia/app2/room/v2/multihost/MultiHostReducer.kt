/*
 * Applies one MultiHostEvent to a MultiHostRegistry and returns the next registry without changing
 * the one passed in. Each branch looks up the target session and returns the same registry when
 * the event changes nothing. Otherwise it writes a copied session back under its ID and keeps
 * hostAlias in step with which hosts are connected. Callers pass events through reduce in order,
 * so each event sees the results of the earlier ones.
 */
package com.talvovia.app2.room.v2.multihost

object MultiHostReducer {
    fun reduce(
        r: MultiHostRegistry,
        e: MultiHostEvent,
    ): MultiHostRegistry =
        when (e) {
            is MultiHostEvent.StartSession -> {
                // Starting a session ID that already exists does nothing, so the first
                // StartSession wins and its primary host and room ID are kept.
                if (e.sessionId in r.sessions) {
                    r
                } else {
                    val s =
                        MultiHostSession(
                            sessionId = e.sessionId,
                            primaryHostUid = e.primaryHostUid,
                            connectedHostUids = listOf(e.primaryHostUid),
                            rtcRoomId = e.rtcRoomId,
                        )
                    // The primary host goes into hostAlias so resolve can find the session from
                    // its uid. Adding a pair replaces any earlier mapping for that uid.
                    r.copy(
                        sessions = r.sessions + (e.sessionId to s),
                        hostAlias = r.hostAlias + (e.primaryHostUid to e.sessionId),
                    )
                }
            }

            is MultiHostEvent.ConnectHost -> {
                // When the session ID is unknown, this return exits reduce itself with the
                // registry unchanged, and the later branches do the same. Example: with hosts [1,
                // 2, 3], connecting host 4 is ignored.
                val s = r.sessions[e.sessionId] ?: return r
                // A session holds at most three connected hosts.
                if (e.hostUid in s.connectedHostUids || s.hostCount >= 3) {
                    r
                } else {
                    val updated = s.copy(connectedHostUids = s.connectedHostUids + e.hostUid)
                    r.copy(
                        sessions = r.sessions + (e.sessionId to updated),
                        hostAlias = r.hostAlias + (e.hostUid to e.sessionId),
                    )
                }
            }

            is MultiHostEvent.DisconnectHost -> {
                val s = r.sessions[e.sessionId] ?: return r
                if (e.hostUid !in s.connectedHostUids) {
                    r
                } else {
                    // List minus removes the uid but keeps the connection order, which the choice
                    // of a new primary below relies on.
                    val remaining = s.connectedHostUids - e.hostUid
                    val cleanAlias = r.hostAlias - e.hostUid
                    if (remaining.isEmpty()) {
                        // The last host left: the session ends.
                        val ended =
                            s.copy(
                                status = MultiHostStatus.ENDED,
                                connectedHostUids = emptyList(),
                            )
                        // The ended session stays in sessions, so session() still returns it with
                        // ENDED status.
                        r.copy(
                            sessions = r.sessions + (e.sessionId to ended),
                            hostAlias = cleanAlias,
                        )
                    } else {
                        // If the primary host left, another remaining host takes over.
                        val newPrimary =
                            if (e.hostUid == s.primaryHostUid) {
                                // Example: hosts [5, 7, 9] with primary 5. When 5 leaves,
                                // remaining is [7, 9], and 9, the most recent to connect, becomes
                                // primary.
                                remaining.last()
                            } else {
                                s.primaryHostUid
                            }
                        val updated =
                            s.copy(
                                connectedHostUids = remaining,
                                primaryHostUid = newPrimary,
                            )
                        r.copy(
                            sessions = r.sessions + (e.sessionId to updated),
                            hostAlias = cleanAlias,
                        )
                    }
                }
            }

            is MultiHostEvent.AddViewer -> {
                // Viewers are a set, so adding a viewer who is already there changes nothing and
                // returns the same registry. RemoveViewer below works the same way.
                val s = r.sessions[e.sessionId] ?: return r
                if (e.viewerUid in s.viewers) {
                    r
                } else {
                    r.copy(
                        sessions =
                            r.sessions +
                                (e.sessionId to s.copy(viewers = s.viewers + e.viewerUid)),
                    )
                }
            }

            is MultiHostEvent.RemoveViewer -> {
                val s = r.sessions[e.sessionId] ?: return r
                if (e.viewerUid !in s.viewers) {
                    r
                } else {
                    r.copy(
                        sessions =
                            r.sessions +
                                (e.sessionId to s.copy(viewers = s.viewers - e.viewerUid)),
                    )
                }
            }
        }
}
