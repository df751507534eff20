package com.talvovia.app2

import android.os.Looper
import app.api.ApiClient
import com.talvovia.app2.data.QxPerf
import com.talvovia.app2.data.Session
import androidx.test.core.app.ActivityScenario
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Perf marks name the screen they were taken on: each route change (RouteNavigator.onRoute) sets it; QxPerf.flush posts them.
 * No compose rule: its dispatcher would run a coroutine launched into a finished scope all the same; the app's own does not.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class RoutePerfMarkTest {
    private var kim = 0

    @get:Rule
    val setUp = BackendBeforeStart {
        val auth = ApiClient.register("kim", "kim@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        kim = auth.user!!.id
        Session.signIn(auth.token!!, auth.user!!)
    }

    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) { assertTrue("screen ${QxPerf.screen}", System.currentTimeMillis() < end); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
    }

    @Test
    fun aRouteChangeNamesTheScreenOfLaterMarks() = ActivityScenario.launch(MainActivity::class.java).use { scenario ->
        lateinit var activity: MainActivity
        scenario.onActivity { activity = it }
        // Once the shell has settled on home, Me and then Wallet.
        until { activity.navigator?.currentDestination?.route == "home" && QxPerf.screen == "home" }
        for (screen in listOf("me", "wallet")) {
            activity.navigator!!.navigate(screen)
            until { QxPerf.screen == screen }
        }
        // "user/{id}" and the like are named by the route up to its first "/".
        activity.navigator!!.navigate("user/$kim")
        until { QxPerf.screen == "user" }
        // The marks (the start's heap size among them) are posted to /api/perf.php, which keeps them.
        QxPerf.flush()
        until { setUp.backend.store.table("perf").any { it["rows"].toString().contains("\"m\":\"ram\"") } }
    }
}
