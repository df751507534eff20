/*
 * Plain JUnit tests of ApplicationScopeHolder.analyze, which takes a time, numeric TrackReport
 * series, FrameHistory series of keyed values and a list of timed event names, and returns a
 * verdict, tag, main breach, ordered correlations and notes. The first test builds a GPU series
 * that steps from 5 to 12 ms, an fps series with one sample, an unchanging thermal history and two
 * events, and expects the GPU breach to lead. The second shows that no input at all gives an
 * insufficient-evidence verdict.
 */
package com.talvovia.app2.telemetry

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The change analysis a video trace carries (ApplicationScopeHolder.analyze around the capture request). */
class ChangeAnalysisTest {

    @Test
    fun aGpuRiseAfterTheBaselinePointsAtTheBeautyStage() {
        val gpu = TrackReport("GPU render", "ms", 250, Direction.UP_IS_BAD, 0.4f, 0.15f)
        // Thirteen samples of 5 ms, from 10000 to 13000 every 250.
        for (t in 10_000L..13_000L step 250L) gpu.addSample(5f, t)
        // Forty-five samples of 12 ms, from 14000 to 25000 every 250.
        for (t in 14_000L..25_000L step 250L) gpu.addSample(12f, t)
        val fps = TrackReport("capture fps", "fps", 250, Direction.DOWN_IS_BAD, 2f, 0.07f)
        fps.addSample(30f, 12_000L) // one sample only: not enough to judge
        val thermal = FrameHistory("thermal")
        // Both thermal readings are "NONE", so this history shows no change.
        thermal.samples.add(KeyedValue(11_000L, "NONE"))
        thermal.samples.add(KeyedValue(21_000L, "NONE"))
        // SMOOTH_CHANGED falls at the analysis time of 20000 and CAMERA_OFF at 40000.
        val events = arrayListOf(20_000L to "SMOOTH_CHANGED", 40_000L to "CAMERA_OFF")

        val result = ApplicationScopeHolder.analyze(20_000L, listOf(gpu, fps), listOf(thermal), events)

        assertEquals(Verdict.LIKELY_PIPELINE_AREA, result.verdict)
        assertEquals("GPU / BEAUTY", result.tag)
        assertEquals("GPU render", result.main!!.series)
        // The breach is placed at 14000, the first 12 ms sample, not at the analysis time.
        assertEquals(14_000L, result.main!!.sequence)
        assertEquals(Strength.STRONG_CORRELATION, result.main!!.impactLevel())
        // The event inside the window is listed after the earlier breach; the one outside is not.
        assertEquals(listOf("GPU render", "SMOOTH_CHANGED"), result.correlations.map { it.series })
        // The single fps sample ends up in the notes, not in the correlations.
        assertTrue(result.notes.contains("capture fps: not enough samples in the window"))
    }

    @Test
    fun noEvidenceIsSaidSo() {
        // With no series and no events the result is INSUFFICIENT_EVIDENCE with tag "UNKNOWN".
        val result = ApplicationScopeHolder.analyze(20_000L, emptyList(), emptyList(), ArrayList())
        assertEquals(Verdict.INSUFFICIENT_EVIDENCE, result.verdict)
        assertEquals("UNKNOWN", result.tag)
    }
}
