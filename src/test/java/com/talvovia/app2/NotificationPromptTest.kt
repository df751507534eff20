package com.talvovia.app2

import android.os.Looper
import app.api.ApiClient
import com.talvovia.app2.data.Session
import androidx.test.core.app.ActivityScenario
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The notification prompt (RouteNavigator posts it 8 s after home) runs in the shell's scope: a rotation within
 * those 8 s ends that shell, and its prompt does nothing; the re-created shell asks on its own home visit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class NotificationPromptTest {
    @get:Rule
    val setUp = BackendBeforeStart {
        val auth = ApiClient.register("kim", "kim@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        Session.signIn(auth.token!!, auth.user!!)
    }

    private fun untilHome(activity: () -> MainActivity) {
        val end = System.currentTimeMillis() + 20_000
        while (activity().navigator?.currentDestination?.route != "home") {
            assertTrue(System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun aRotationBeforeThePromptDoesNotCrashAndTheNewShellAsks() = ActivityScenario.launch(MainActivity::class.java).use { scenario ->
        lateinit var activity: MainActivity
        scenario.onActivity { activity = it }
        untilHome { activity }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        scenario.recreate()
        scenario.onActivity { activity = it }
        untilHome { activity }
        // The first shell's prompt comes due: nothing is asked and nothing throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertNull(shadowOf(activity).lastRequestedPermission)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(listOf("android.permission.POST_NOTIFICATIONS"), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
    }
}
