/*
 * Robolectric tests of VideoBlackMonitor's verdicts for sessions that show no video and of how a
 * first sink frame ends a watch, of IncidentLog opening and closing RTT_SPIKE and encoder
 * incidents from CameraTelemetry stats, and of MetricSummary.formatValue under a German locale.
 * Verdicts land in a session's note and marks. The monitor's track map and completion counter and
 * CameraTelemetry are shared between tests, so counters are compared to a value read first and the
 * camera is turned off at the end.
 */
package com.talvovia.app2.telemetry

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import probes.TrackProbes

@RunWith(RobolectricTestRunner::class)
class IncidentRulesTest {

    /**
     * The sid is used twice: plain as the session id and with a "PA_" prefix.
     */
    private fun session(sid: String) = TimingSession(7, "VP8", "PA_$sid", sid, 42)

    /**
     * Only the first three values vary: RTP bytes, frames received and frames decoded.
     */
    private fun stats(rtpBytes: Long, received: Long, decoded: Long) =
        SessionState(rtpBytes, received, decoded, 0L, 1L, 0L, 0, 0)

    @Test
    fun blackTileVerdictsFollowTheTaxonomyOrder() {
        // Closed together with codec "unsubscribed" gives MUTED_UPSTREAM, so the closed state is
        // checked before the codec.
        val muted = session("TR_muted").apply { closed = true; codec = "unsubscribed" }
        VideoBlackMonitor.reportVerdict(muted)
        assertEquals("muting outranks every other verdict", "MUTED_UPSTREAM", muted.note)

        // The same codec without closed gives SUBSCRIPTION_FAILURE.
        val unsubscribed = session("TR_unsub").apply { codec = "unsubscribed" }
        VideoBlackMonitor.reportVerdict(unsubscribed)
        assertEquals("SUBSCRIPTION_FAILURE", unsubscribed.note)

        // Subscribed with a resolution but zero bytes gives NO_MEDIA.
        val silent = session("TR_silent").apply { codec = "SUBSCRIBED"; resolution = "640x360"; state = stats(0L, 0L, 0L) }
        VideoBlackMonitor.reportVerdict(silent)
        assertEquals("NO_MEDIA", silent.note)

        // 5000 bytes with nothing received or decoded gives KEYFRAME_WAIT and adds the matching
        // mark.
        val noKeyframe = session("TR_kf").apply { resolution = "640x360"; state = stats(5000L, 0L, 0L) }
        VideoBlackMonitor.reportVerdict(noKeyframe)
        assertEquals("KEYFRAME_WAIT", noKeyframe.note)
        assertTrue(noKeyframe.marks.containsKey("VERDICT_KEYFRAME_WAIT"))

        // A second report of the same session changes nothing.
        noKeyframe.state = stats(5000L, 30L, 0L)
        // Now 30 frames are received, yet the first verdict stays.
        VideoBlackMonitor.reportVerdict(noKeyframe)
        assertEquals("KEYFRAME_WAIT", noKeyframe.note)
    }

    @Test
    fun aFirstSinkFrameEndsTheWatchAsResolved() = runBlocking {
        val s = session("TR_ok")
        // The session goes into the shared map so the end of the watch can remove it.
        VideoBlackMonitor.tracksBySid[s.sessionId] = s
        // The frame arrives before the watch starts.
        VideoBlackMonitor.onSinkFrame(1280, 720, s.sessionId)
        // Read first, so the check below counts only this watch.
        val completed = VideoBlackMonitor.monitorsCompleted.get()
        val probes = TrackProbes({ "ACTIVE" }, { "SUBSCRIBED" }, { true }, { 1280 }, { 720 }, { false })
        VideoBlackMonitor.monitorTrack(s, probes, null)
        assertEquals("OK", s.note)
        // The resolution is taken from the 1280x720 sink frame.
        assertEquals("1280x720", s.resolution)
        assertEquals(completed + 1, VideoBlackMonitor.monitorsCompleted.get())
        assertFalse(VideoBlackMonitor.tracksBySid.containsKey(s.sessionId))
    }

    @Test
    fun aFirstSinkFrameAfterTheVerdictStillEndsTheWatch() = runBlocking {
        val s = session("TR_late")
        VideoBlackMonitor.tracksBySid[s.sessionId] = s
        // The verdict comes before the frame; the watch must still end and drop the session from
        // the map.
        VideoBlackMonitor.reportVerdict(s)
        VideoBlackMonitor.onSinkFrame(640, 360, s.sessionId)
        VideoBlackMonitor.monitorTrack(s, TrackProbes({ "ACTIVE" }, { "SUBSCRIBED" }, { true }, { 640 }, { 360 }, { false }), null)
        assertFalse(VideoBlackMonitor.tracksBySid.containsKey(s.sessionId))
    }

    @Test
    fun rttSpikeOpensAfterTwoSamplesAndClosesAfterTwoClearOnes() {
        CameraTelemetry.onCameraOn()
        fun open() = IncidentLog.snapshotEvents().filter { it.name == "RTT_SPIKE" && it.isOpen() }
        // A round trip of 450 ms is reported; the first check below does not yet open an incident,
        // the second does.
        CameraTelemetry.updateEncoderInfo(RtcStats(roundTripMs = 450f))
        IncidentLog.detectAnomalies()
        assertTrue("one high sample is not enough", open().isEmpty())
        IncidentLog.detectAnomalies()
        assertEquals(1, open().size)
        assertEquals("RTT 450 ms", open().single().status)

        // With RTT back at 40 ms, the incident closes only on the second clear check.
        CameraTelemetry.updateEncoderInfo(RtcStats(roundTripMs = 40f))
        IncidentLog.detectAnomalies()
        assertEquals("one clear sample keeps it open", 1, open().size)
        IncidentLog.detectAnomalies()
        assertTrue(open().isEmpty())
        CameraTelemetry.onCameraOff()
    }

    @Test
    fun anEncoderThatKeepsEncodingOpensNoEncoderIncident() {
        CameraTelemetry.onCameraOn()
        CameraTelemetry.updateEncoderInfo(RtcStats(encoderImplementation = "libvpx"))
        // Four rounds, each recording a 1280x720 frame before the check, so the encoder is always
        // seen encoding.
        repeat(4) {
            CameraTelemetry.recordFrame(1280, 720, 30)
            IncidentLog.detectAnomalies()
        }
        val open = IncidentLog.snapshotEvents().filter { it.name.startsWith("ENCODER_") && it.isOpen() }
        // The names of any open encoder incidents form the failure message.
        assertTrue(open.joinToString { it.name }, open.isEmpty())
        CameraTelemetry.onCameraOff()
    }

    @Test
    fun metricValuesDropTheDecimalCommaWithTheTrailingZeros() {
        // The default locale is saved and restored in finally, so later tests do not run in
        // German.
        val saved = java.util.Locale.getDefault()
        java.util.Locale.setDefault(java.util.Locale.GERMANY)
        try {
            // 2 is shown without a decimal part.
            assertEquals("2", MetricSummary.formatValue(2f))
            // 1.5 keeps its decimal part, written with the German decimal comma.
            assertEquals("1,5", MetricSummary.formatValue(1.5f))
        } finally {
            java.util.Locale.setDefault(saved)
        }
    }
}
