/*
 * Defines the closed set of events the RTC engine layer reports, from room lifecycle through
 * participants, tracks, renderers, first frames, connection quality, active speakers and stream
 * state. Because the interface is sealed, a `when` over an RtcEvent can be exhaustive without an
 * else branch. Room events are data-free singleton objects, while every other event is a data
 * class keyed by an Int uid.
 */
package com.talvovia.app2.room.v2.engine

import com.talvovia.app2.room.v2.state.NetworkQuality
import com.talvovia.app2.room.v2.state.Role

/**
 * Events reported by the RTC engine layer.
 */
sealed interface RtcEvent {

    // ── Room lifecycle ───────────────────────────────────────────────────

    object RoomConnected : RtcEvent
    /**
     * The room-state objects are singletons, so they compare by identity and carry no payload.
     */
    object RoomReconnecting : RtcEvent
    object RoomReconnected : RtcEvent
    object RoomDisconnected : RtcEvent
    object RoomEnding : RtcEvent

    // ── Participant lifecycle ────────────────────────────────────────────

    data class ParticipantConnected(
        val uid: Int,
        val generation: Long,
        val sid: String? = null,
        val name: String? = null,
        val isLocal: Boolean = false,
        val role: Role = Role.AUDIENCE,
    ) : RtcEvent

    /**
     * Carries the same uid and generation pair as ParticipantConnected, so a disconnect can be
     * matched to a specific connect.
     */
    data class ParticipantDisconnected(
        val uid: Int,
        val generation: Long,
    ) : RtcEvent

    // ── Track events ─────────────────────────────────────────────────────

    data class TrackPublished(val uid: Int, val source: TrackSource) : RtcEvent
    /**
     * Each track event holds a uid and TrackSource, and data-class equality makes two events with
     * equal values compare equal.
     */
    data class TrackUnpublished(val uid: Int, val source: TrackSource) : RtcEvent
    data class TrackSubscribed(val uid: Int, val source: TrackSource) : RtcEvent
    data class TrackUnsubscribed(val uid: Int, val source: TrackSource) : RtcEvent
    data class TrackMuted(val uid: Int, val source: TrackSource) : RtcEvent
    data class TrackUnmuted(val uid: Int, val source: TrackSource) : RtcEvent

    // ── Renderer lifecycle ───────────────────────────────────────────────

    data class RendererAttaching(val uid: Int) : RtcEvent

    data class RendererDetached(val uid: Int) : RtcEvent

    /**
     * Like the other renderer events, this carries only the uid.
     */
    data class RendererFrozen(val uid: Int) : RtcEvent

    // ── First frame ──────────────────────────────────────────────────────

    /**
     * The first video frame for the given uid, with its timestamp [atMs].
     */
    data class FirstFrame(val uid: Int, val atMs: Long) : RtcEvent

    // ── Connection quality ───────────────────────────────────────────────

    data class ConnectionQualityChanged(
        val uid: Int,
        val quality: NetworkQuality,
    ) : RtcEvent

    // ── Active speaker ───────────────────────────────────────────────────

    /**
     * The set of UIDs currently identified as active speakers.
     */
    data class ActiveSpeakers(val uids: Set<Int>) : RtcEvent

    // ── Stream state ─────────────────────────────────────────────────────

    data class StreamStateChanged(
        val uid: Int,
        val source: TrackSource,
        val active: Boolean,
    ) : RtcEvent
}
