package com.talvovia.app2

import android.net.Uri
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.api.ApiClient
import app.ui2.stageState
import app.ui2.uploadStagePhoto
import com.talvovia.app2.data.AuthResponse
import com.talvovia.app2.data.Session
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Route "stage": the "Stage profile on" switch turns the stage profile on (toggleFlag -> account.php?a=stage toggle);
 * "Hide my live from @username" hides it from that user (stageHideFrom -> hide_from): that user's Party list leaves
 * the live out and its entry is refused. "sam" is signed in and hosts a live; "lee" hosts another.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class StageToggleTest {
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())

    private lateinit var lee: AuthResponse
    private var samLive = 0

    private val setUp = BackendBeforeStart {
        lee = ApiClient.register("lee", "lee@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        Session.signIn(lee.token!!, lee.user!!)
        ApiClient.createRoom(mapOf("name" to "Lee's live", "kind" to "audio")).getOrThrow()
        val auth = ApiClient.register("sam", "sam@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        Session.signIn(auth.token!!, auth.user!!)
        samLive = ApiClient.createRoom(mapOf("name" to "Sam's live", "kind" to "audio")).getOrThrow().id
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(setUp).around(app)

    @Test
    fun theSwitchTurnsTheStageProfileOn() {
        app.open("stage", "Stage profile on")
        app.onNodeWithText("Stage profile on").performClick()
        app.waitUntil(20_000) { app.onAllNodes(hasText("Stage profile on") and isOn()).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(1, runBlocking { ApiClient.stageState().getOrThrow().on })
    }

    @Test
    fun hideMyLiveFromAUser() {
        app.open("stage", "Hide my live from @username")
        app.onNodeWithText("Hide my live from @username").performScrollTo().performTextInput("@lee")
        app.onNodeWithText("Hide").performScrollTo().performClick()
        app.waitUntil(20_000) { runBlocking { ApiClient.stageState().getOrThrow().blocks.map { it.username } } == listOf("lee") }
        // Signed out (the app's cached lists go) and in as lee: Party (rooms.php?a=list) lists lee's own live but not
        // sam's, and sam's is refused (rooms.php?a=room).
        app.runOnUiThread { Session.signOut(); Session.signIn(lee.token!!, lee.user!!) }
        app.open("party", "Lee's live")
        app.onNodeWithText("Sam's live").assertDoesNotExist()
        app.open("room/$samLive", "This live is not open to you")
    }

    @Test
    fun aStagePhotoKeepsTheNameWhenTheProfileCannotBeRead() {
        runBlocking { ApiClient.stageState("Sam Sings", "Songs at night").getOrThrow() }
        val photo = Uri.parse("content://media/picked/1")
        shadowOf(app.activity.contentResolver).registerInputStream(photo, byteArrayOf(1, 2, 3).inputStream())
        // The stage profile's read fails once (no network); the upload after it would reach the server.
        var offline = true
        ApiClient.httpClient = ApiClient.client.newBuilder().addInterceptor {
            if (offline && it.request().url.queryParameter("a") == "stage") { offline = false; throw IOException("offline") }
            it.proceed(it.request())
        }.build()
        assertTrue(runBlocking { ApiClient.uploadStagePhoto(app.activity, photo) }.isFailure)
        assertEquals("Sam Sings", runBlocking { ApiClient.stageState().getOrThrow().stage_name })
    }
}
