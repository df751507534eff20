/*
 * Opens the phone verification screen for a user whose verification the backend already started,
 * resends the code, enters a code and checks that the number is verified on screen and on the
 * server.
 */
package com.talvovia.app2

import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.api.ApiClient
import com.talvovia.app2.data.Session
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Route "phone_verify" with a verification already started (account.php?a=phone, start): the code is sent
 * again, then confirmed on the screen (PhoneCodeAction modes 1 and 0), and the number shows as verified.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class PhoneVerifyTest {
    private val backend = BackendBeforeStart {
        val ivy = ApiClient.register("ivy", "ivy@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        Session.signIn(ivy.token!!, ivy.user!!)
        // Starts the verification before launch, so the screen opens already showing that a code
        // was sent.
        ApiClient.checkPhone("+13035550123").getOrThrow()
    }
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(app)

    @Test
    fun aPendingNumberIsConfirmedWithItsCode() {
        app.open("phone_verify", "Code sent to +13035550123.")
        app.onNodeWithText("Resend code").performClick()
        // Each poll runs the main looper so that a toast posted there is shown; this toast's text
        // has no final period, unlike the screen's line.
        app.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.getTextOfLatestToast() == "Code sent to +13035550123" }
        app.onNodeWithText("Verification code").performTextInput("123456")
        app.onNodeWithText("Confirm code").performClick()
        app.waitFor("Verified: ")
        // Reads the phone state from the server, so a screen that only shows Verified is not
        // enough to pass.
        assertTrue(runBlocking { ApiClient.fetchPhone().getOrThrow() }.verified)
    }
}
