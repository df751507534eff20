/*
 * Robolectric tests of VideoOverrideSelfTest and CapturePipeline. runSelfTest writes a report file
 * and returns its path, with failCount counting failed cases; it must leave the recorded applied
 * ranges in place and the capturer stage not instrumented. The capture stall verdict needs an
 * instrumented stage with counted frames, and computeHealth turns CameraTelemetry stats into a
 * label, ordered issues, a score and notes. Shared singletons are set back at the end of each
 * test.
 */
package com.talvovia.app2.telemetry

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoSelfTestTest {
    private val ctx: Context get() = ApplicationProvider.getApplicationContext()

    @Test
    fun selfTestGradesEveryOverrideStateAndGateCase() {
        // runSelfTest returns the report path, or null when no report was written.
        val path = VideoOverrideSelfTest.runSelfTest(ctx)
        assertNotNull("the self-test writes its report", path)
        val report = File(path!!).readText()
        // The whole report is the failure message, so a failure shows every graded case.
        assertTrue(report, report.contains("gate F · a real stall"))
        assertEquals(report, 0, VideoOverrideSelfTest.failCount)
        assertTrue(report, report.contains("The report distinguishes all three override states."))
    }

    @Test
    fun selfTestKeepsTheRecordedRangesAndDropsItsSimulatedStages() {
        // Set before the run, so the test can check that the self-test restores them.
        VideoOverrideSelfTest.appliedRange = "[15, 30]"
        VideoOverrideSelfTest.cameraAppliedRange = "[15, 30]"
        VideoOverrideSelfTest.runSelfTest(ctx)
        assertEquals("[15, 30]", VideoOverrideSelfTest.appliedRange)
        assertEquals("[15, 30]", VideoOverrideSelfTest.cameraAppliedRange)
        // The self-test's simulated stages must not leave the capturer marked as instrumented.
        assertFalse(CapturePipeline.capturerStage.instrumented)
        // Cleared so later tests start with no recorded ranges.
        VideoOverrideSelfTest.appliedRange = null; VideoOverrideSelfTest.cameraAppliedRange = null
    }

    @Test
    fun captureStallNeedsTwoQuietSecondsAfterCountedFrames() {
        CameraTelemetry.onCameraOn()
        val capturer = CapturePipeline.capturerStage
        // Not instrumented gives UNKNOWN.
        assertEquals(CaptureState.UNKNOWN, CapturePipeline.captureStallVerdict().state)
        capturer.instrumented = true
        // Instrumented but with no frames counted is still UNKNOWN.
        assertEquals(CaptureState.UNKNOWN, CapturePipeline.captureStallVerdict().state)
        capturer.onFrame(1280, 720, 90, 1_000_000_000L)
        // Two frames with nanosecond timestamps at 1.00 s and 1.05 s.
        capturer.onFrame(1280, 720, 90, 1_050_000_000L)
        assertEquals(CaptureState.HEALTHY, CapturePipeline.captureStallVerdict().state)
        assertEquals(CaptureState.HEALTHY, CapturePipeline.captureStallVerdict().state)
        // With no new frame since, the third call in a row gives STALL.
        assertEquals(CaptureState.STALL, CapturePipeline.captureStallVerdict().state)
        capturer.onFrame(1280, 720, 90, 1_100_000_000L)
        // One more frame brings the verdict back to HEALTHY.
        assertEquals(CaptureState.HEALTHY, CapturePipeline.captureStallVerdict().state)
        // The report line uses fixed spacing between label and verdict.
        assertTrue(CapturePipeline.buildReport().contains("CAPTURE VERDICT           HEALTHY"))
        CameraTelemetry.onCameraOff()
    }

    @Test
    fun healthScoreNamesAStalledEncoderAndABeautyEngineThatTurnedItselfOff() {
        CameraTelemetry.onCameraOn()
        CameraTelemetry.fps = 20
        // The encoder is frozen but fast, at 5 ms latency with 0.5% packet loss.
        CameraTelemetry.updateEncoderInfo(RtcStats(encoderLatencyMs = 5f, packetsLostPct = 0.5f, frozen = true))
        // A GL error from the beauty stage yields the second issue below.
        CameraTelemetry.noteGlError("gpu beauty threw: no context")
        val health = VideoOverrideSelfTest.computeHealth()
        assertEquals("\u25cf ENCODER STALLED", health.label)
        assertEquals(listOf("Encoder stalled", "Beauty engine disabled itself"), health.issues.map { it.title })
        // Both issues together give a score of 35.
        assertEquals(35, health.score)
        // The notes still call the encoder itself healthy, with latency at two decimals.
        assertTrue(health.notes.toString(), health.notes.contains("Encoder: healthy (5.00 ms)"))
        // Puts the shared filter flag back on before the camera goes off, so later tests find it
        // enabled.
        CameraTelemetry.filterState.enabled = true
        CameraTelemetry.onCameraOff()
    }
}
