package com.talvovia.app2.telemetry

import com.talvovia.app2.room.VideoRoomAction
import kotlinx.coroutines.delay
import probes.TrackProbes
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Watches stalled remote video tiles for up to 30 seconds and assigns each one a verdict
 * from an explicit, deterministically-ordered taxonomy. The verdict is reported with its
 * timeline of milestones and the WebRTC stats it was derived from.
 *
 * Verdicts:
 *   • SUBSCRIPTION_FAILURE — a subscription state was reported and it is not SUBSCRIBED
 *   • NO_MEDIA             — no sink frames and zero RTP bytes received
 *   • KEYFRAME_WAIT        — RTP arriving, but no frame received or decoded
 *   • DECODE_FAILURE       — frames received, but none decoded
 *   • RECONNECT_FAILURE    — no sink frames and the room reconnected
 *   • RENDER_FAILURE       — frames reached the sink or were decoded, yet the tile stayed black
 *   • MUTED_UPSTREAM       — muted at subscribe or during the watch; reported as an event, not an incident
 *   • ADAPTIVE_STREAM_PAUSED — the stream was paused or its dimensions are 0x0
 *   • UNKNOWN              — no rtc stats to judge by
 */
object VideoBlackMonitor {

    private const val MONITOR_WINDOW_MS = 30_000L
    private const val CAMERA_ON_GRACE_MS = 8_500L

    /** tracks currently under watch: trackSid → session */
    val tracksBySid = ConcurrentHashMap<String, TimingSession>()

    // ---- health metrics ----
    val monitorsStarted = AtomicLong(0)
    val pendingTracks = ConcurrentHashMap<Any, Any>()
    val monitorsCompleted = AtomicLong(0)
    @Volatile
    var activeMonitors: Int = 0
    val verdictsEmitted = AtomicLong(0)
    val totalWatchMs = AtomicLong(0)

    /**
     * The monitor body: poll the probes every 500ms until the first sink frame arrives or
     * 30s elapse. At the 8.5s grace mark [onTimeout] fires once, and the verdict is emitted
     * at the 10s progress mark if it hasn't been yet.
     */
    suspend fun monitorTrack(
        session: TimingSession,
        probes: TrackProbes,
        onTimeout: (VideoRoomAction)?
    ) {
        val deadline = session.startMs + MONITOR_WINDOW_MS
        var verdictEmitted = false
        while (System.currentTimeMillis() < deadline) {
            // ---- sample the room ----
            runCatching {
                // A throwing probe skips the remaining probes for this tick; fields keep their
                // last values and polling continues.
                session.device = probes.deviceProbe.invoke()
                session.codec = probes.codecProbe.invoke()
                session.visible = probes.visibleProbe.invoke()
                val w = probes.widthProbe.invoke()
                val h = probes.heightProbe.invoke()
                // A 0x0 reading keeps the previous resolution.
                if (w > 0 && h > 0) {
                    session.resolution = "${w}x${h}"
                    session.markOnce("DIMENSIONS_KNOWN")
                }
                session.markOnce(
                    if (session.device == "ACTIVE")
                        "TRACK_ACTIVE" else "TRACK_PAUSED"
                )
                // Sticky: closed is never reset to false here.
                if (probes.closedProbe.invoke()) session.closed = true
            }

            // ---- a first sink frame arrived: the incident resolved itself ----
            if (session.lastSampleMs != 0L) {
                // failed is the shared done flag: reportVerdict sets it too, so a frame arriving
                // after a verdict is not counted as completed, and completion is counted at most
                // once. Either way the watch ends here and the track leaves the map.
                if (!session.failed) {
                    session.failed = true
                    session.note = "OK"
                    // For example, start at 1000 and a first frame at 4200 add 3200ms.
                    val total = session.lastSampleMs - session.startMs
                    monitorsCompleted.incrementAndGet()
                    totalWatchMs.addAndGet(total)
                }
                tracksBySid.remove(session.sessionId)
                return
            }

            val elapsed = System.currentTimeMillis() - session.startMs

            // ---- grace mark: still no frame, so fire the timeout callback once
            if (!session.ready && elapsed >= CAMERA_ON_GRACE_MS) {
                // Set before the callback so a throwing callback fires only once; its exception is
                // swallowed and polling continues.
                session.ready = true
                onTimeout?.let { runCatching { it.invoke() } }
            }

            // ---- 10s progress mark ──────────────────────────────────────────────────
            if (!verdictEmitted && elapsed >= MONITOR_WINDOW_MS / 3) {
                // MONITOR_WINDOW_MS / 3 is 10_000ms.
                verdictEmitted = true
                reportVerdict(session)
            }
            // About 60 polls fit in the 30s window; cancellation here skips the final verdict and
            // the map removal.
            delay(500)
        }

        // No frame within 30s: emit the verdict unless the 10s mark already did.
        if (!verdictEmitted) reportVerdict(session)
        tracksBySid.remove(session.sessionId)
    }

    fun buildTrackAttributes(session: TimingSession): Map<String, Any?> {
        return mapOf(
            "room_id" to session.sessionLevel,
            "publisher_uid" to session.sessionIndex,
            "participant_sid" to session.sessionLabel,
            "track_sid" to session.sessionId,
            "codec" to session.origin,
            "role" to "viewer",
            "muted_at_subscribe" to session.active
        )
    }

    fun reportVerdict(session: TimingSession) {
        // Makes reporting happen at most once per session, whether reached from the 10s mark, the
        // 30s exit or a resolved session.
        if (session.failed) return
        session.failed = true

        val s = session.state
        // Counts as subscribed when no state was reported, or it is "?" or "SUBSCRIBED" in any
        // case; for example "unsubscribed" gives SUBSCRIPTION_FAILURE.
        val everSubscribed = !(session.codec.isNotEmpty() && !session.codec.equals("?") && !session.codec.equals("SUBSCRIBED", ignoreCase = true))
        val muted = session.closed || session.active

        // ---- deterministic verdict taxonomy ───────────────────────────────────────
        val verdict: String = when {
            // The first matching branch wins, so muting outranks every other verdict and the rtc
            // stats are judged only when no session flag decided it first.
            muted -> "MUTED_UPSTREAM"
            !everSubscribed -> "SUBSCRIPTION_FAILURE"
            // frames reached the sink, yet the tile stayed black
            session.lastEventMs > 0 -> "RENDER_FAILURE"
            // no sink frames after a reconnect
            session.paused -> "RECONNECT_FAILURE"
            // adaptive stream had it off
            session.device.equals("PAUSED", ignoreCase = true) ->
                "ADAPTIVE_STREAM_PAUSED"
                (session.resolution.substringBefore('x').toIntOrNull() ?: 0) == 0 &&
                (session.resolution.run { substringAfter('x').toIntOrNull() ?: 0 }) == 0 ->
                "ADAPTIVE_STREAM_PAUSED"

            s == null -> "UNKNOWN"
            s.rtpBytes == 0L -> "NO_MEDIA"
            // Nothing decoded: no frames received points to a missing keyframe, otherwise the
            // decoder.
            s.framesDecoded <= 0 -> if (s.framesReceived == 0L) "KEYFRAME_WAIT" else "DECODE_FAILURE"
            else -> "RENDER_FAILURE"
        }
        session.note = verdict
        session.markOnce("VERDICT_$verdict")

        // Muted sessions do not count toward verdictsEmitted.
        if (verdict == "MUTED_UPSTREAM") {
            // Not a fault: reported as an event, not an incident.
            Telemetry.trackEvent("VIDEO_MUTED_UPSTREAM", buildTrackAttributes(session))
            return
        }

        verdictsEmitted.incrementAndGet()
        // Among the verdicts reachable here, only UNKNOWN falls to P2.
        val severity = when (verdict) {
            "DECODE_FAILURE",
            "NO_MEDIA",
            "KEYFRAME_WAIT",
            "SUBSCRIPTION_FAILURE",
            "RECONNECT_FAILURE",
            "RENDER_FAILURE",
            "ADAPTIVE_STREAM_PAUSED"
            -> BlackReason.P1
            else -> BlackReason.P2
        }
        // Each entry renders like "DIMENSIONS_KNOWN=+400ms".
        val timeline = synchronized(session.marks) { session.marks.entries.joinToString(" → ") { "${it.key}=+${it.value}ms" } }

        Telemetry.reportIncident(
            event = "VIDEO_BLACK_" + verdict,
            severity = severity,
            attributes = buildTrackAttributes(session) + mapOf(
                "verdict" to session.note,
                "timeline" to timeline,
                "ms_since_subscribe" to (System.currentTimeMillis() - session.startMs),
                "subscription_state" to session.codec,
                "stream_state" to session.device,
                "dimensions" to session.resolution,
                "visible" to session.visible,
                "muted_during_window" to session.closed,
                "reconnected" to session.paused,
                "sink_frames" to session.lastEventMs,
                // rtc stats the verdict was derived from
                "rtp_bytes" to s?.rtpBytes,
                "frames_received" to s?.framesReceived,
                "frames_decoded" to s?.framesDecoded,
                "keyframes_decoded" to s?.keyframesDecoded,
                "pli" to s?.pliCount,
                "fir" to s?.firCount,
                "decoder_dims" to s?.let { "${it.decoderWidth}x${it.decoderHeight}" },
                // the milestones that localise the black frame to a phase
                "first_sink_ms" to session.marks["FIRST_SINK_FRAME"],
                "first_rendered_ms" to session.marks["FIRST_RENDERED_FRAME"],
                "keyframe_ms" to session.marks["KEYFRAME_RECEIVED"],
                "pli_ms" to session.marks["PLI_FIR_SENT"],
                "rtp_ms" to session.marks["RTP_RECEIVED"]
            )
        )
    }

    /**
     * A frame reached the sink: count it, and for the first one stamp the time and
     * remember its dimensions. A session with zero of these is a black square.
     */
    fun onSinkFrame(width: Int, height: Int, trackSid: String) {
        // Frames for sessions that finished or were never watched are ignored.
        val s = tracksBySid[trackSid] ?: return
        // lastEventMs holds the sink frame count, not a time; it grows with every frame.
        s.lastEventMs++
        if (s.lastSampleMs == 0L) {
            s.lastSampleMs = System.currentTimeMillis()
            s.markOnce("FIRST_SINK_FRAME")
            // The first frame's size overwrites any size taken from the probes.
            s.resolution = "${width}x${height}"
        }
    }

}
