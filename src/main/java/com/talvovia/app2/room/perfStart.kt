package com.talvovia.app2.room

import kotlinx.coroutines.delay
import livekit.org.webrtc.RTCStatsCollectorCallback

// Every 30s, collects the publisher and subscriber WebRTC stats of the
// LiveKit room and hands them to perfReport, tagged "video" or "audio".
internal suspend fun RoomViewModel.perfStart() { while (true) {
    // The wait comes first, so the first stats arrive 30 s after start.
    delay(30_000)
    // lk is read once, so both stats calls use the same room.
    val room = lk
    if (room != null) {
        val video = _s.value.entry?.room?.kind == "video"
        val pt = if (video) "video" else "audio"
        // Stats errors are ignored, so only cancellation ends the loop.
        runCatching {
            room.getPublisherRTCStats(RTCStatsCollectorCallback { perfReport(it, pt, true) })
            room.getSubscriberRTCStats(RTCStatsCollectorCallback { perfReport(it, pt, false) })
        }
    }
}}
