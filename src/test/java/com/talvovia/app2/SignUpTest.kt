/*
 * Runs the e-mail-code sign-up through AuthGate on a bare ComponentActivity, with
 * LocalBackendRule's backend answering. The test fills the form, takes the date picker's preset
 * date, asks for a code, then reads that code straight from the backend store instead of a
 * mailbox. A wrong code must be refused before the right one creates the account, and the result
 * is checked through Session.me.
 */
package com.talvovia.app2

import android.app.DatePickerDialog
import android.content.DialogInterface
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import app.ui2.HostActivityRule
import app.ui2.LocalBackendRule
import backend.AuthEndpoints
import com.talvovia.app2.data.Session
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Sign-up with an e-mail code from the gate (Join -> "Join with an e-mail code" -> showSignUpScreen):
 * the form mails a code (auth.php?a=code_send, "signup"); the code creates the account
 * (code_verify -> register) and signs it in.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {
    /**
     * This is the innermost rule of the chain below, so its activity starts after the host rule
     * and the server are up, and it closes before them.
     */
    private val compose = createAndroidComposeRule<ComponentActivity>(MainThreadEffects())

    private val server = LocalBackendRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(HostActivityRule()).around(server).around(compose)

    /**
     * Session is reached statically, so a sign-in left by an earlier test in the same JVM would
     * carry over; clearing it makes each test start signed out.
     */
    @Before
    fun signedOut() = Session.signOut()

    @Test
    fun theMailedCodeCreatesTheAccountAndSignsItIn() {
        compose.setContent { AuthGate() }
        compose.onNodeWithText("Join").performClick()
        compose.onNodeWithText("Join with an e-mail code").performScrollTo().performClick()
        compose.waitFor("Create your account")
        compose.onNode(hasSetTextAction() and hasText("Username")).performTextInput("dana")
        compose.onNode(hasSetTextAction() and hasText("E-mail")).performTextInput("dana@mail.example")
        compose.onNode(hasSetTextAction() and hasText("Password")).performTextInput("Passw0rd!x")
        // The picker is found by the label of its click action, not by any text. The action is
        // then invoked through semantics rather than a touch.
        compose.onNode(SemanticsMatcher("opens the date picker") { it.config.getOrNull(SemanticsActions.OnClick)?.label == "Choose your date of birth" })
            .performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        // The click shows the dialog through the looper, so it has to run first; otherwise
        // ShadowDialog.getLatestDialog would return no picker or an older one.
        compose.waitForIdle()
        // The picker opens on a birthday 18 years back; OK takes it.
        compose.runOnIdle { (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        compose.onNodeWithText("Send code").performScrollTo().performClick()
        // The store holds a code for this address under "signup" only after code_send has reached
        // the server. The wait fails after 20 s.
        compose.waitUntil(20_000) { AuthEndpoints.mailedCode(server.backend.store, "dana@mail.example", "signup") != null }
        compose.waitFor("Check your e-mail")
        // The resend link counts down (ActionButtonContent variant 2 over the CountdownLoop's cooldown).
        compose.waitFor("Resend in")
        // The wrong attempt below raises each digit by one, with 9 wrapping to 0, so every
        // position differs: a mailed "4091" is typed as "5102".
        val mailed = AuthEndpoints.mailedCode(server.backend.store, "dana@mail.example", "signup")!!
        // A wrong code is refused: the field empties and shakes (PulseAnimationCoroutine on the attempt count).
        compose.onNode(hasSetTextAction()).performTextInput(mailed.map { if (it == '9') '0' else it + 1 }.joinToString(""))
        compose.onNodeWithText("Create account").performScrollTo().performClick()
        compose.waitFor("That code is not right")
        // This relies on the field having emptied after the refusal; otherwise the right code
        // would be added after the wrong one.
        compose.onNode(hasSetTextAction()).performTextInput(mailed)
        compose.onNodeWithText("Create account").performScrollTo().performClick()
        compose.waitUntil(20_000) { Session.me.value != null }
        assertEquals("dana", Session.me.value!!.username)
    }
}
