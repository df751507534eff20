/*
 * Checks the update prompt for a newer build. Before the activity starts, setUp signs "ann" in and
 * adds a row to the backend's app_releases table. The test waits for the prompt titled with that
 * version name, checks that the size line and Download are shown, taps Later, and expects the
 * prompt to go and a snooze entry for that version in the app's preferences.
 */
package com.talvovia.app2

import android.content.Context
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.api.ApiClient
import backend.LocalBackend
import com.talvovia.app2.data.Session
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A newer published build shows the update prompt over the app (UpdateBannerContent's Download and Later); Later snoozes that version and closes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class UpdatePromptTest {
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())

    /**
     * The explicit type lets the backend getter below refer to setUp.
     */
    private val setUp: BackendBeforeStart = BackendBeforeStart {
        val ann = ApiClient.register("ann", "ann@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        Session.signIn(ann.token!!, ann.user!!)
        backend.store.table("app_releases").add(buildJsonObject {
            // The prompt and the snooze key show the version_name; the size of 15728640 bytes is
            // 15 × 1024 × 1024, shown as "15 MB".
            put("version", 4500); put("version_name", "0.45.0"); put("min_version", "0.40.0"); put("native", true)
            put("file", "tavro-0.45.0.apk"); put("size", 15728640L); put("url", "https://cdn.example/tavro-0.45.0.apk")
        })
    }
    /**
     * This reads setUp's backend each time it is used, so the setup block sees the backend that
     * setUp holds while it runs.
     */
    private val backend: LocalBackend get() = setUp.backend

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(setUp).around(app)

    @Test
    fun laterSnoozesTheOfferedVersion() {
        app.waitUntil(20_000) { app.onAllNodesWithText("Update Tavro · v0.45.0").fetchSemanticsNodes().isNotEmpty() }
        app.onNodeWithText("A new build is out (15 MB)", substring = true).assertExists()
        app.onNodeWithText("Download").assertExists()
        app.onNodeWithText("Later").performClick()
        app.waitUntil(20_000) { app.onAllNodesWithText("Update Tavro · v0.45.0").fetchSemanticsNodes().isEmpty() }
        val prefs = app.activity.getSharedPreferences("qx_prefs", Context.MODE_PRIVATE)
        // The key carries the version name, so the snooze applies to 0.45.0 only. A positive
        // stored value shows that Later wrote it.
        assertTrue(prefs.getLong("upd_snooze_0.45.0", 0L) > 0L)
    }
}
