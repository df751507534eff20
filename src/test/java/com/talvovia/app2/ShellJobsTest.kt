/*
 * Runs MainActivity against a local backend with one account already signed in, and drives several
 * app-wide jobs. Each test reads its result from the screen, from toasts, from started intents or
 * from the backend's tables. BackendBeforeStart sits outside the compose rule, so the account, its
 * session and a stored push token all exist before the activity starts. Tests that need another
 * state sign an account in or out on the UI thread while the activity runs. Two test doubles
 * follow the test class: a keystore that hands out one AES key for any alias under the
 * AndroidKeyStore name, and a Robolectric shadow that makes every biometric prompt succeed at
 * once.
 */
package com.talvovia.app2

import android.content.Context
import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import android.os.Looper
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import com.talvovia.app2.data.QxBio
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.Security
import java.security.cert.Certificate
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.Executor
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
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

/** Jobs of a signed-in user nothing started before: the start's session refresh, the Create sheet, the onboarding of a new account, the gate's "continue as" card, back twice to leave, the e-mail code's Resend and Confirm, the authenticator key opened in its app, the app's theme font, the skills of a host application. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class ShellJobsTest {
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())

    private val setUp = BackendBeforeStart {
        val ann = ApiClient.register("ann", "ann@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        Session.signIn(ann.token!!, ann.user!!)
        // The phone's push token, which the start's session refresh hands the server.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("qx_push", Context.MODE_PRIVATE).edit().putString("token", "push-1").commit()
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(setUp).around(app)

    // SessionRefreshCoroutine kind 0 at the start: after auth.php?a=me, the push token reaches the server (FollowAction 21).
    @Test
    fun theStartSyncsThePushTokenOfTheSignedInUser() {
        val tokens = setUp.backend.store.table("fcm_tokens")
        // The table is locked while it is scanned. The token is compared in its JSON form, hence
        // the quoted "push-1", and user_id must match the signed-in id. While Session.me is null,
        // that id reads as "null" and matches no row.
        app.waitUntil(20_000) { synchronized(tokens) { tokens.any { it["token"].toString() == "\"push-1\"" && it["user_id"].toString() == Session.me.value?.id.toString() } } }
    }

    @Test
    fun theCreateTileOpensTheSheetAndVoiceLiveTheRoomForm() {
        // The Create tile is clicked only once the shell has settled on home.
        app.waitUntil(20_000) { app.activity.navigator?.currentDestination?.route == "home" }
        app.onNodeWithContentDescription("Create").performClick()
        app.waitFor("Open a party room")
        app.onNodeWithContentDescription("Voice Live").performClick()
        app.waitFor("Create a voice room")
        // The pick cleared the flag: the sheet is gone.
        app.waitUntil(20_000) { app.onAllNodesWithText("Open a party room", substring = true).fetchSemanticsNodes().isEmpty() }
    }

    // A new account that gave no date of birth finishes its first sign-in (auth.php?a=onboard) before home.
    @Test
    fun aNewAccountOnboardsBeforeHome() {
        app.waitUntil(20_000) { app.activity.navigator != null }
        // This account is registered with a null date of birth, unlike the one created before
        // start. Its sign-in runs on the UI thread, like the other mid-test session changes here.
        val cy = runBlocking { ApiClient.register("cy", "cy@mail.example", "secret12", null, null, null).getOrThrow() }
        app.runOnUiThread { Session.signIn(cy.token!!, cy.user!!) }
        app.onboard()
        app.waitUntil(20_000) { Session.me.value?.onboarded == true }
        assertEquals("IN", Session.me.value!!.country)
        app.waitFor("Messages")
    }

    // The gate offers the account sealed on this phone; its fingerprint signs in through auth.php?a=bio_login.
    @Test
    @Config(shadows = [AcceptedFingerprint::class])
    fun theGateOffersTheSealedAccountAndItsFingerprintSignsIn() {
        app.waitUntil(20_000) { app.activity.navigator != null }
        // The signed-in user is kept so its id can be compared after the fingerprint sign-in.
        val ann = Session.me.value!!
        // getOrThrow and !! fail the test at once if the backend hands back no bio token.
        val token = runBlocking { ApiClient.bioEnable("test").getOrThrow().bio_token!! }
        // The fake keystore is installed before sealing, and the finally block removes it by name
        // so it does not outlive this test.
        val keystore = OneKeyStore.install()
        try {
            // The cipher is initialised for encryption with the same companion key that
            // OneKeyStore returns for every alias, so the key used to seal and the key the
            // keystore hands out are one and the same.
            QxBio.sealAndStore({}, token, app.activity, ann, Cipher.getInstance("AES/GCM/NoPadding").apply { init(Cipher.ENCRYPT_MODE, OneKeyStore.key) })
            app.runOnUiThread { Session.signOut() }
            app.waitFor("CONTINUE AS")
            app.onNodeWithContentDescription("Sign in with your fingerprint").performClick()
            // The main looper is idled inside the wait so main-thread work queued by the sign-in
            // gets to run. The check passes only when the same account id is signed back in.
            app.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); Session.me.value?.id == ann.id }
        } finally {
            Security.removeProvider(keystore.name)
        }
    }

    @Test
    fun backOnHomeLeavesTheAppOnlyWhenPressedTwice() {
        // Waiting for an enabled back callback keeps the first press from reaching the default
        // handling, which would finish the activity straight away.
        app.waitUntil(20_000) { app.activity.navigator?.currentDestination?.route == "home" && app.activity.onBackPressedDispatcher.hasEnabledCallbacks() }
        app.runOnUiThread { app.activity.onBackPressedDispatcher.onBackPressed() }
        // The first press only shows the toast, and the activity keeps running.
        assertEquals("Press back again to leave Tavro", ShadowToast.getTextOfLatestToast())
        assertFalse(app.activity.isFinishing)
        // A short pause separates the two presses, and the second still counts as the repeat that
        // finishes the activity.
        Thread.sleep(5)
        app.runOnUiThread { app.activity.onBackPressedDispatcher.onBackPressed() }
        assertTrue(app.activity.isFinishing)
    }

    @Test
    fun theEmailDialogResendsTheCode() {
        app.open("me", "Share profile")
        // The entry sits below the fold of the profile list, so the list is scrolled to it before
        // the click.
        app.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Verify your email"))
        app.onNodeWithText("Verify your email").performClick()
        app.onNodeWithText("Send code").performClick()
        app.waitFor("Enter the code we sent")
        app.onNodeWithText("Resend code").performClick()
        // The toast is polled rather than asserted at once, since it appears only after the resend
        // completes.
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
        // Five characters leave Confirm disabled. Appending a sixth to the same field enables it,
        // which is the length rule under test.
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
        // Robolectric records the started intent instead of opening another app. Only its URI
        // scheme is checked, not the key inside it.
        assertEquals("otpauth", org.robolectric.Shadows.shadowOf(app.activity).nextStartedActivity.data?.scheme)
    }

    @Test
    fun theProfileIsSetInTheThemesFont() {
        app.open("me", "Share profile")
        val layouts = mutableListOf<TextLayoutResult>()
        // GetTextLayoutResult fills the list with the node's laid-out text, whose input style
        // shows the font family actually used.
        app.onNodeWithText("Share profile").fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        // assertSame demands the very FontFamily instance from ThemeDefaults, not merely an equal
        // one. single() also fails if the node laid out more than one text.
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
        // single() fails unless exactly one application row exists. The stored values keep their
        // JSON quotes when turned into strings.
        val details = setUp.backend.store.table("applications").single()["details"]!!.jsonObject
        // Both picks are stored as one comma-joined string in the order they were tapped, chat
        // then sing, while skill_category here holds chat alone.
        assertEquals("\"chat,sing\"", details["skills"].toString())
        assertEquals("\"chat\"", details["skill_category"].toString())
    }
}

/** A phone's keystore as QxBio uses it: one AES key under every alias (the JVM has no AndroidKeyStore). */
class OneKeyStore : KeyStoreSpi() {
    /**
     * Every alias, null included, gets the same companion key, and the password is ignored.
     */
    override fun engineGetKey(alias: String?, password: CharArray?): Key = key
    override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = null
    override fun engineGetCertificate(alias: String?): Certificate? = null
    override fun engineGetCreationDate(alias: String?): Date? = null
    /**
     * Writes and deletes are ignored, so the store's content never changes.
     */
    override fun engineSetKeyEntry(alias: String?, key: Key?, password: CharArray?, chain: Array<out Certificate>?) = Unit
    override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) = Unit
    override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = Unit
    override fun engineDeleteEntry(alias: String?) = Unit
    override fun engineAliases(): Enumeration<String> = Collections.emptyEnumeration()
    /**
     * Any alias counts as present and as a key entry, and the size reads 1, while the alias list
     * is empty.
     */
    override fun engineContainsAlias(alias: String?) = true
    override fun engineSize() = 1
    override fun engineIsKeyEntry(alias: String?) = true
    override fun engineIsCertificateEntry(alias: String?) = false
    override fun engineGetCertificateAlias(cert: Certificate?): String? = null
    override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
    /**
     * Loading does nothing, so KeyStore.load on this store succeeds with its one key already in
     * place.
     */
    override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit

    companion object {
        /**
         * Created once, when the companion is first used, and shared by the keystore and the test
         * that seals with it.
         */
        val key: SecretKey = KeyGenerator.getInstance("AES").generateKey()

        /**
         * The provider is inserted at position 1 so its AndroidKeyStore entry is found before any
         * other. Callers must remove it by name afterwards, as the fingerprint test does in
         * finally.
         */
        fun install(): Provider = object : Provider("OneKeyStore", "1", "test") {
            init { put("KeyStore.AndroidKeyStore", OneKeyStore::class.java.name) }
        }.also { Security.insertProviderAt(it, 1) }
    }
}

/** A fingerprint the phone accepts at once, handing the prompt's own CryptoObject back. */
@Implements(BiometricPrompt::class)
class AcceptedFingerprint {
    @Implementation
    protected fun authenticate(crypto: BiometricPrompt.CryptoObject, cancel: CancellationSignal, executor: Executor, callback: BiometricPrompt.AuthenticationCallback) {
        // AuthenticationResult is built reflectively from the caller's CryptoObject and an int of
        // 0.
        val result = ReflectionHelpers.callConstructor(
            BiometricPrompt.AuthenticationResult::class.java,
            ReflectionHelpers.ClassParameter.from(BiometricPrompt.CryptoObject::class.java, crypto),
            ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType, 0),
        )
        // Success is delivered through the caller's executor and carries back the same
        // CryptoObject the caller passed in.
        executor.execute { callback.onAuthenticationSucceeded(result) }
    }
}
