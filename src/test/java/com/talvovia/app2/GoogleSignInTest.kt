package com.talvovia.app2

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.talvovia.app2.data.Session
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The gate's "Continue with Google": Google's sign-in is answered with a picked account (its result Intent as
 * GoogleSignIn.getSignedInAccountFromIntent reads it), whose ID token auth.php?a=google trades for the session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class GoogleSignInTest {
    private val backend = BackendBeforeStart {}
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(app)

    /** Taps the Google button and answers Google's sign-in with an account whose ID token is [idToken]. */
    private fun pickGoogleAccount(idToken: String) {
        app.waitFor("Continue with Google")
        app.onNodeWithText("Continue with Google").performScrollTo().performClick()
        val asked = shadowOf(app.activity).nextStartedActivityForResult
        val account = GoogleSignInAccount.zaa("g-1", idToken, "gia@mail.example", "Gia", null, null, null, 0L, "g-1", emptySet<Scope>())
        shadowOf(app.activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
    }

    @Test
    fun aGoogleAccountSignsUpOnboardsThenSignsIn() {
        // An unsigned JWT: the local backend reads its claims.
        val claims = """{"sub":"g-1","email":"gia@mail.example","name":"Gia"}"""
        val idToken = listOf("""{"alg":"none"}""", claims).joinToString(".", postfix = ".") { Base64.getUrlEncoder().withoutPadding().encodeToString(it.toByteArray()) }
        pickGoogleAccount(idToken)
        app.onboard()
        app.waitFor("Messages")
        val gia = backend.backend.store.findUser("gia@mail.example")!!
        assertEquals(gia.id, Session.me.value!!.id)
        // A second time the same account goes straight home.
        app.runOnUiThread { Session.signOut() }
        pickGoogleAccount(idToken)
        app.waitFor("Messages")
        assertEquals(gia.id, Session.me.value!!.id)
        // A token the backend can't read leaves the gate showing its message.
        app.runOnUiThread { Session.signOut() }
        pickGoogleAccount("not-a-token")
        app.waitFor("Google sign-in could not be read")
        assertNull(Session.me.value)
    }
}
