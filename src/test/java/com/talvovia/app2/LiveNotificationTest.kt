package com.talvovia.app2

import android.content.Intent
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.test.ext.junit.rules.ActivityScenarioRule
import app.api.ApiClient
import com.talvovia.app2.data.Session
import com.talvovia.app2.room.LiveService
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The live notification's tap (LiveService: MainActivity with qx_open "/room/<id>") opens that room, against the
 * local backend; "max" is signed in and hosts the live room "Max live".
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class LiveNotificationTest {
    /** The intent the notification starts MainActivity with; its room is set once the room exists. */
    private val tap = Intent().setClassName("com.talvovia.app2", "com.talvovia.app2.MainActivity")
    private var room = 0

    private val server = BackendBeforeStart {
        val auth = ApiClient.register("max", "max@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        Session.signIn(auth.token!!, auth.user!!)
        room = ApiClient.createRoom(mapOf("name" to "Max live", "kind" to "audio")).getOrThrow().id
        tap.putExtra("qx_open", "/room/$room")
    }

    private val app = AndroidComposeTestRule(ActivityScenarioRule<MainActivity>(tap)) { rule ->
        var activity: MainActivity? = null
        rule.scenario.onActivity { activity = it }
        activity!!
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(app)

    @Test
    fun theNotificationOpensTheLiveRoom() {
        app.waitUntil(20_000) { app.activity.navigator?.currentDestination?.route == "room/{id}" }
        app.waitFor("Max live")
        // The host leaves (no polling left after the test) and the app goes home.
        app.runOnUiThread { app.activity.roomViewModel!!.leave(); app.activity.navigator!!.popBackStack("home", false) }
        app.waitUntil(20_000) { server.backend.store.table("room_here").isEmpty() }
    }

    // A LiveService that can't enter the foreground (both startForeground calls refused) stops itself.
    @Test
    fun aServiceThatCannotEnterTheForegroundStopsItself() {
        val service = Robolectric.buildService(LiveService::class.java).create().get()
        shadowOf(service).setThrowInStartForeground(IllegalStateException("not allowed in the background"))
        service.onStartCommand(Intent().putExtra("mic", true), 0, 1)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
