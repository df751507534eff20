/*
 * Drives the signed-out phone sign-in path: the app opens on its sign-in gate, the phone form
 * sends a number, the failure message appears, no session starts, and the form leads back to the
 * other sign-in choices.
 */
package com.talvovia.app2

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.talvovia.app2.data.Session
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The signed-out app's "Use my phone number instead" (PhoneSignIn): the number goes to Firebase phone auth,
 * which no Firebase project backs here, so PhoneAuthCallbacks reports it and no session starts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class PhoneSignInTest {
    /**
     * An empty prepare step: the resource only signs out and starts a fresh backend, so the app
     * launches signed out.
     */
    private val backend = BackendBeforeStart {}
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(app)

    @Test
    fun aNumberWithoutFirebasePhoneAuthIsRefused() {
        app.waitFor("Use my phone number instead")
        app.onNodeWithText("Use my phone number instead").performScrollTo().performClick()
        app.waitFor("Sign in with your phone")
        app.onNode(hasSetTextAction() and hasText("Phone number (+13035550123)")).performTextInput("+13035550123")
        app.onNodeWithText("Send code").performClick()
        app.waitFor("Phone verification is not switched on for this build yet")
        // The refusal must leave Session without a user.
        assertNull(Session.me.value)
        // The way back from the phone form ends on the Google and e-mail sign-in.
        app.onNodeWithText("Use Google or e-mail instead").performClick()
        app.waitFor("Continue with Google")
    }
}
