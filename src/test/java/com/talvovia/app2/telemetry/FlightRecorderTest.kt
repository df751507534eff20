/*
 * A Robolectric Compose test of TelemetryScreens.renderOverlay. It turns camera telemetry on, sets
 * fps and encoder stats, renders the overlay, checks the summary texts, clicks the title to open
 * the flight recorder, then presses MARK EVENT and checks that the newest event is USER_MARK and
 * that it shows on screen. CameraTelemetry keeps state between tests, so the camera is turned off
 * after each one.
 */
package com.talvovia.app2.telemetry

import com.talvovia.app2.MainThreadEffects
import androidx.activity.ComponentActivity
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.ui2.HostActivityRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The QX VIDEO overlay: the summary of the live camera telemetry, and the flight recorder it opens. */
@RunWith(RobolectricTestRunner::class)
class FlightRecorderTest {
    /**
     * Not a rule on its own; the chain below decides its order.
     */
    private val compose = createAndroidComposeRule<ComponentActivity>(MainThreadEffects())

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(HostActivityRule()).around(compose)

    @After
    fun cameraOff() = CameraTelemetry.onCameraOff()

    @Test
    fun summaryShowsTheEncoderAndOpensTheFlightRecorderWhoseMarkLandsOnTheTimeline() {
        CameraTelemetry.onCameraOn()
        CameraTelemetry.fps = 30
        CameraTelemetry.updateEncoderInfo(
            RtcStats(encoderImplementation = "MediaCodec", codec = "H264", isHardwareEncoder = true,
                encoderLatencyMs = 4f, targetBitrateKbps = 2500f)
        )
        compose.setContent { TelemetryScreens.renderOverlay(Modifier) }

        compose.onNodeWithText("QX VIDEO").assertIsDisplayed()
        // An exact text match, including the two spaces; the HW part comes from isHardwareEncoder
        // being true.
        compose.onNodeWithText("N/A  H264 HW").assertIsDisplayed()
        // The 2500 kbps target is shown as 2.50 Mbps.
        compose.onNodeWithText("2.50 Mbps").assertIsDisplayed()

        compose.onNodeWithText("QX VIDEO").performClick()
        compose.onNodeWithText("QX VIDEO FLIGHT RECORDER").assertIsDisplayed()
        // assertExists rather than assertIsDisplayed, because the implementation name need not be
        // on screen.
        compose.onNodeWithText("MediaCodec").assertExists()
        // The button is scrolled into view before the click.
        compose.onNodeWithText("MARK EVENT").performScrollTo().performClick()
        assertEquals("USER_MARK", CameraTelemetry.getRecentEvents(1).single().type)
        // The mark is polled for up to 20 s, because the timeline shows it only after the screen
        // updates.
        compose.waitUntil(20_000) { compose.onAllNodesWithText("USER_MARK").fetchSemanticsNodes().isNotEmpty() }
    }
}
