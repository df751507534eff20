package com.talvovia.app2

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.api.ApiClient
import com.talvovia.app2.data.QxPerf
import com.talvovia.app2.data.Session
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Perf marks name the screen they were taken on: each route change (RouteNavigator.onRoute) sets it; QxPerf.flush posts them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class RoutePerfMarkTest {
    private val app = createAndroidComposeRule<MainActivity>()
    private var kim = 0

    private val setUp = BackendBeforeStart {
        val auth = ApiClient.register("kim", "kim@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        kim = auth.user!!.id
        Session.signIn(auth.token!!, auth.user!!)
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(setUp).around(app)

    @Test
    fun aRouteChangeNamesTheScreenOfLaterMarks() {
        app.open("wallet", "Citrine")
        app.waitUntil(20_000) { QxPerf.screen == "wallet" }
        // "user/{id}" and the like are named by the route up to its first "/".
        app.runOnUiThread { app.activity.navigator!!.navigate("user/$kim") }
        app.waitUntil(20_000) { QxPerf.screen == "user" }
        assertEquals("user", QxPerf.screen)
        // The marks (the start's heap size among them) are posted to /api/perf.php, which keeps them.
        QxPerf.flush()
        app.waitUntil(20_000) { setUp.backend.store.table("perf").any { it["rows"].toString().contains("\"m\":\"ram\"") } }
    }
}
