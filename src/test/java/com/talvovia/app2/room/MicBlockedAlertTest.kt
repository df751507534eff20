/*
 * Drives MainActivity against a local backend where lee hosts an audio room and max is the
 * signed-in guest. max takes an empty seat and taps the mic; the test then answers the permission
 * request itself with a denial. Finally it checks that the alert's settings button closes the
 * alert and starts the app-details settings screen. Robolectric's shadow activity records the last
 * permission request and the next started activity, which is how both are observed.
 */
package com.talvovia.app2.room

import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.api.ApiClient
import com.talvovia.app2.BackendBeforeStart
import com.talvovia.app2.MainActivity
import com.talvovia.app2.MainThreadEffects
import com.talvovia.app2.TalvoViaApp
import com.talvovia.app2.data.Session
import com.talvovia.app2.open
import com.talvovia.app2.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Seated in a room, the mic is refused for good: the room's mic-blocked alert offers the app's
 * settings ("Open settings", RoomContextSupplier kind 0), which close the alert and open the app's page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class MicBlockedAlertTest {
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())
    private var roomId = 0

    /**
     * The last sign-in, max, is the session the app opens with, so max enters lee's room as a
     * guest.
     */
    private val setUp = BackendBeforeStart {
        val host = ApiClient.register("lee", "lee@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        Session.signIn(host.token!!, host.user!!)
        roomId = ApiClient.createRoom(mapOf("name" to "Lee's live", "kind" to "audio")).getOrThrow().id
        val max = ApiClient.register("max", "max@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        Session.signIn(max.token!!, max.user!!)
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(setUp).around(app)

    @Test
    fun aMicRefusedForGoodOpensTheAppSettings() {
        app.open("room/$roomId", "Lee's live")
        // Seats load with the room; the first empty one is taken next.
        app.waitUntil(20_000) { app.onAllNodes(hasContentDescription("Empty seat")).fetchSemanticsNodes().isNotEmpty() }
        app.onAllNodes(hasContentDescription("Empty seat"))[0].performClick()
        // "Mic off" shows only once max is seated; idling the looper lets the seat reply run.
        app.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); app.onAllNodes(hasContentDescription("Mic off")).fetchSemanticsNodes().isNotEmpty() }
        app.onNodeWithContentDescription("Mic off").performClick()
        // The system's answer: the microphone refused (Robolectric shows no rationale, so it won't ask again).
        app.waitUntil(20_000) { shadowOf(app.activity).lastRequestedPermission != null }
        // The answer reuses the request's code and permission list, marking every permission
        // denied, as the system's reply would.
        val asked = shadowOf(app.activity).lastRequestedPermission
        app.runOnUiThread {
            app.activity.onRequestPermissionsResult(
                asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED },
            )
        }
        app.waitFor("Microphone is blocked")
        app.onNodeWithText("Open settings").performClick()
        // The alert must have closed before the launched activity is checked.
        app.waitUntil(20_000) { app.onAllNodes(hasText("Microphone is blocked")).fetchSemanticsNodes().isEmpty() }
        // nextStartedActivity returns the intent the activity started, which must be the
        // app-details settings action.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app.activity).nextStartedActivity.action)
        app.runOnUiThread { app.activity.roomViewModel!!.leave() }
    }
}
