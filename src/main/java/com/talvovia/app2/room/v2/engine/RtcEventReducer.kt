/*
 * Folds each RtcEvent into a RoomStateV2 and returns a copied state rather than editing the one
 * passed in. Connection events set only conn. Join and leave events add or remove a participant
 * and keep a per-uid tombstone generation. Track, quality and renderer events all go through
 * updateP, which adds a default participant on first contact unless the uid is tombstoned.
 * Generations let join and leave arrive out of order: a leave records its generation, and only a
 * join at that generation or later brings the uid back.
 */
package com.talvovia.app2.room.v2.engine

import com.talvovia.app2.room.v2.state.CameraPublicationState
import com.talvovia.app2.room.v2.state.CameraSubscriptionState
import com.talvovia.app2.room.v2.state.MicrophoneState
import com.talvovia.app2.room.v2.state.ParticipantStateV2
import com.talvovia.app2.room.v2.state.PresenceState
import com.talvovia.app2.room.v2.state.RendererState
import com.talvovia.app2.room.v2.state.RoomConnState
import com.talvovia.app2.room.v2.state.RoomStateV2

/**
 * Pure reducer applying RTC events to the v2 room state, one event at a time, per participant.
 * Events for a participant that already left (tombstoned) are suppressed.
 */
internal object RtcEventReducer {

    /** Apply one RTC event to the room state. Events that change nothing return [state] unchanged. */
    fun reduce(state: RoomStateV2, event: RtcEvent): RoomStateV2 = when (event) {
        // ---- room lifecycle ----
        RtcEvent.RoomConnected -> state.copy(conn = RoomConnState.CONNECTED)
        RtcEvent.RoomReconnecting -> state.copy(conn = RoomConnState.RECONNECTING)
        // A reconnect sets the same CONNECTED value as a first connect and leaves participants,
        // tombstones and per-track state untouched.
        RtcEvent.RoomReconnected -> state.copy(conn = RoomConnState.CONNECTED)
        RtcEvent.RoomDisconnected -> state.copy(conn = RoomConnState.DISCONNECTED)
        RtcEvent.RoomEnding -> state.copy(conn = RoomConnState.ENDING)

        // ---- membership (stale-generation guard) ----
        is RtcEvent.ParticipantConnected -> {
            val existing = state.participants[event.uid]
            // A rejoin starts from the stored entry, so a null sid or name in the event keeps the
            // earlier value; a first join starts from defaults with an empty name.
            val base = existing ?: ParticipantStateV2(uid = event.uid)
            val updated = base.copy(
                sid = event.sid ?: existing?.sid,
                displayName = event.name ?: existing?.displayName ?: "",
                role = event.role,
                isLocal = event.isLocal,
                generation = event.generation,
                presence = if (existing?.presence == PresenceState.ON_STAGE) PresenceState.ON_STAGE else PresenceState.AUDIENCE, // keeps ON_STAGE
            )
            // Both checks are strict, so equal generations pass: with a tombstone at 3, a join at
            // 2 is dropped, while a join at 3 restores the participant and clears the tombstone.
            val tombGen = state.tombstones[event.uid]
            // An older generation cannot revive a departed participant or lower a newer join.
            if ((existing != null && event.generation < existing.generation) || (tombGen != null && event.generation < tombGen)) state // stale-generation drop
            else state.copy(participants = state.participants + (event.uid to updated), tombstones = state.tombstones - event.uid)
        }
        is RtcEvent.ParticipantDisconnected -> {
            val existing = state.participants[event.uid]
            // A leave for an unknown uid is still recorded as a tombstone. For a participant at
            // generation 3, a leave at 5 removes it and tombstones 5, and a leave at 2 is ignored.
            if (existing != null && event.generation < existing.generation) state // stale-generation drop
            else state.copy(
                participants = state.participants - event.uid,
                tombstones = state.tombstones + (event.uid to maxOf(event.generation, existing?.generation ?: 0L)),
            )
        }

        // ---- per-publication audio/video ----
        is RtcEvent.TrackPublished -> updateP(state, event.uid) { s -> s.onPublished(event.source) }
        is RtcEvent.TrackUnpublished -> updateP(state, event.uid) { s -> s.onUnpublished(event.source) }
        is RtcEvent.TrackMuted -> updateP(state, event.uid) { s -> s.onMuted(event.source) }
        is RtcEvent.TrackUnmuted -> updateP(state, event.uid) { s -> s.onUnmuted(event.source) }
        is RtcEvent.TrackSubscribed -> updateP(state, event.uid) { s ->
            if (event.source == TrackSource.CAMERA) s.copy(camSub = CameraSubscriptionState.SUBSCRIBED) else s
        }
        is RtcEvent.TrackUnsubscribed -> updateP(state, event.uid) { s ->
            if (event.source == TrackSource.CAMERA) s.copy(camSub = CameraSubscriptionState.PAUSED) else s
        }
        is RtcEvent.StreamStateChanged -> updateP(state, event.uid) { s ->
            if (event.source != TrackSource.CAMERA) s
            else s.copy(camSub = if (event.active) CameraSubscriptionState.SUBSCRIBED else CameraSubscriptionState.PAUSED)
        }
        is RtcEvent.ConnectionQualityChanged -> updateP(state, event.uid) { s -> s.copy(network = event.quality) }
        is RtcEvent.ActiveSpeakers -> state.copy(participants = state.participants.mapValues { (uid, s) ->
            val speaking = uid in event.uids
            // The uid list is treated as the full set of speakers, so anyone left out is marked
            // silent; entries that do not change keep their existing instance.
            if (s.speaking == speaking) s else s.copy(speaking = speaking)
        })

        // ---- renderer ----
        is RtcEvent.RendererAttaching -> updateP(state, event.uid) { s -> s.copy(renderer = RendererState.ATTACHING) }
        is RtcEvent.FirstFrame -> updateP(state, event.uid) { s -> s.copy(renderer = RendererState.RENDERING, firstFrameReceived = true, lastFrameAtMs = event.atMs) }
        is RtcEvent.RendererFrozen -> updateP(state, event.uid) { s -> s.copy(renderer = RendererState.FROZEN) }
        is RtcEvent.RendererDetached -> updateP(state, event.uid) { s -> s.copy(renderer = RendererState.DETACHED) }
    }

    /**
     * Shared by every per-participant event except membership and speaker events.
     */
    private inline fun updateP(state: RoomStateV2, uid: Int, transform: (ParticipantStateV2) -> ParticipantStateV2): RoomStateV2 {
        val existing = state.participants[uid]
        if (existing == null && uid in state.tombstones) return state // late event after leave: suppressed
        // An unknown uid that was never tombstoned gets a default entry, so a track event can
        // create a participant before its join arrives.
        val current = existing ?: ParticipantStateV2(uid = uid)
        val updated = transform(current)
        // The state is returned as-is only when a known participant is unchanged; for a new uid,
        // even a no-op transform such as a microphone subscribe still inserts the default entry.
        if (updated == current && existing != null) return state
        return state.copy(participants = state.participants + (uid to updated))
    }

    /**
     * Publishing the camera moves its subscription from NOT_REQUIRED to REQUESTED and keeps any
     * other subscription state; sources other than camera and microphone are ignored.
     */
    private fun ParticipantStateV2.onPublished(source: TrackSource) = when (source) {
        TrackSource.CAMERA -> copy(
            camPub = CameraPublicationState.PUBLISHED_ACTIVE,
            camSub = if (camSub == CameraSubscriptionState.NOT_REQUIRED) CameraSubscriptionState.REQUESTED else camSub,
        )
        // Only NOT_PUBLISHED becomes ACTIVE, so republishing a MUTED microphone keeps it muted.
        TrackSource.MICROPHONE -> copy(mic = if (mic == MicrophoneState.NOT_PUBLISHED) MicrophoneState.ACTIVE else mic)
        else -> this
    }

    private fun ParticipantStateV2.onUnpublished(source: TrackSource) = when (source) {
        // The renderer and first-frame flag are reset, so the next publish must see a new first
        // frame. lastFrameAtMs is not cleared.
        TrackSource.CAMERA -> copy(camPub = CameraPublicationState.NOT_PUBLISHED, camSub = CameraSubscriptionState.NOT_REQUIRED, renderer = RendererState.DETACHED, firstFrameReceived = false)
        // Resetting to NOT_PUBLISHED lets the next publish turn the microphone ACTIVE again.
        TrackSource.MICROPHONE -> copy(mic = MicrophoneState.NOT_PUBLISHED)
        else -> this
    }

    /**
     * Muting changes only the publication or microphone state; the camera subscription and
     * renderer stay as they are.
     */
    private fun ParticipantStateV2.onMuted(source: TrackSource) = when (source) {
        TrackSource.CAMERA -> copy(camPub = CameraPublicationState.PUBLISHED_MUTED)
        TrackSource.MICROPHONE -> copy(mic = MicrophoneState.MUTED)
        else -> this
    }

    private fun ParticipantStateV2.onUnmuted(source: TrackSource) = when (source) {
        TrackSource.CAMERA -> copy(
            camPub = CameraPublicationState.PUBLISHED_ACTIVE,
            camSub = when (camSub) {
                // Unmuting asks for the camera again from a paused, failed or unneeded
                // subscription; any other subscription state is kept.
                CameraSubscriptionState.PAUSED, CameraSubscriptionState.FAILED, CameraSubscriptionState.NOT_REQUIRED -> CameraSubscriptionState.REQUESTED
                else -> camSub
            },
        )
        // Unmuting sets ACTIVE whatever the previous microphone state was, including
        // NOT_PUBLISHED.
        TrackSource.MICROPHONE -> copy(mic = MicrophoneState.ACTIVE)
        else -> this
    }
}
