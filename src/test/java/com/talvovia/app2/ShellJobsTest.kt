package com.talvovia.app2

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import app.api.ApiClient
import com.talvovia.app2.data.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.TextLayoutResult
import app.ui2.ThemeDefaults
import org.junit.Assert.assertSame
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.performScrollTo
import com.talvovia.app2.data.QxConfig
import kotlinx.serialization.json.jsonObject

/** Jobs of a signed-in user nothing started before: back twice to leave, the e-mail code's Resend and Confirm, the authenticator key opened in its app, the app's theme font, the skills of a host application. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class ShellJobsTest {
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())

    private val setUp = BackendBeforeStart {
        val ann = ApiClient.register("ann", "ann@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        Session.signIn(ann.token!!, ann.user!!)
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(setUp).around(app)

    @Test
    fun backOnHomeLeavesTheAppOnlyWhenPressedTwice() {
        app.waitUntil(20_000) { app.activity.navigator?.currentDestination?.route == "home" && app.activity.onBackPressedDispatcher.hasEnabledCallbacks() }
        app.runOnUiThread { app.activity.onBackPressedDispatcher.onBackPressed() }
        assertEquals("Press back again to leave Tavro", ShadowToast.getTextOfLatestToast())
        assertFalse(app.activity.isFinishing)
        Thread.sleep(5)
        app.runOnUiThread { app.activity.onBackPressedDispatcher.onBackPressed() }
        assertTrue(app.activity.isFinishing)
    }

    @Test
    fun theEmailDialogResendsTheCode() {
        app.open("me", "Share profile")
        app.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Verify your email"))
        app.onNodeWithText("Verify your email").performClick()
        app.onNodeWithText("Send code").performClick()
        app.waitFor("Enter the code we sent")
        app.onNodeWithText("Resend code").performClick()
        app.waitUntil(20_000) { ShadowToast.getTextOfLatestToast() == "New code sent" }
    }

    // The code step's Confirm (InputFieldContent) waits for six characters, then verifies the e-mail.
    @Test
    fun theEmailDialogConfirmsASixCharacterCode() {
        app.open("me", "Share profile")
        app.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Verify your email"))
        app.onNodeWithText("Verify your email").performClick()
        app.onNodeWithText("Send code").performClick()
        app.waitFor("Enter the code we sent")
        app.onNode(hasSetTextAction()).performTextInput("12345")
        app.onNodeWithText("Confirm").assertIsNotEnabled()
        app.onNode(hasSetTextAction()).performTextInput("6")
        app.onNodeWithText("Confirm").assertIsEnabled().performClick()
        app.waitUntil(20_000) { ShadowToast.getTextOfLatestToast() == "Email verified" }
    }

    @Test
    fun twoFactorSetUpOpensTheKeyInTheAuthenticatorApp() {
        app.open("settings", "Account & security")
        app.onNodeWithText("Account & security").performClick()
        app.waitFor("Set up")
        app.onNodeWithText("Set up").performClick()
        app.waitFor("Open in app")
        app.onNodeWithText("Open in app").performClick()
        assertEquals("otpauth", org.robolectric.Shadows.shadowOf(app.activity).nextStartedActivity.data?.scheme)
    }

    @Test
    fun theProfileIsSetInTheThemesFont() {
        app.open("me", "Share profile")
        val layouts = mutableListOf<TextLayoutResult>()
        app.onNodeWithText("Share profile").fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        assertSame(ThemeDefaults.fontFamily, layouts.single().layoutInput.style.fontFamily)
    }

    @Test
    fun aHostApplicationCarriesThePickedSkills() {
        app.waitUntil(20_000) { QxConfig.hostSkills.isNotEmpty() }
        app.open("apply/host", "Send application")
        app.onNodeWithText("Chat").performScrollTo().performClick()
        app.onNodeWithText("Singing").performScrollTo().performClick()
        app.onNodeWithText("Chat").assertIsSelected()
        app.onNode(hasSetTextAction() and hasText("Full name")).performTextInput("Ann Host")
        app.onNode(hasSetTextAction() and hasText("Phone", substring = true)).performTextInput("98765")
        app.onNodeWithText("Send application").performScrollTo().performClick()
        app.waitFor("We review within 48 hours")
        val details = setUp.backend.store.table("applications").single()["details"]!!.jsonObject
        assertEquals("\"chat,sing\"", details["skills"].toString())
        assertEquals("\"chat\"", details["skill_category"].toString())
    }
}
