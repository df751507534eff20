package com.talvovia.app2

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.api.ApiClient
import backend.LocalBackend
import com.talvovia.app2.data.Session
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app the way its users do: `mvn -o -q test -Dtest=StartApp`. Robolectric launches
 * MainActivity (under TalvoViaApp) with the local backend (stubs/server) answering the app's API;
 * the launcher prints the texts on screen and saves a PNG of it, first the sign-in gate, then home
 * after signing in as "demo" (an account it creates on the local backend).
 * Output: target/start-signin.png, target/start-home.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class, qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())

    // The backend must answer before MainActivity's onCreate runs its first requests.
    private val backend = object : ExternalResource() {
        override fun before() {
            LocalBackend().start().install()
            runBlocking { ApiClient.register("demo", "demo@mail.example", "demo1234", null, "2000-01-01", null) }
            Session.signOut()
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(app)

    @Test
    fun start() {
        show("start-signin")
        app.onNodeWithText("Username or email").performTextInput("demo")
        app.onNodeWithText("Password").performTextInput("demo1234")
        // The first "Sign in" is the mode tab, the second the submit button.
        app.onAllNodesWithText("Sign in")[1].performClick()
        app.waitUntil(15_000) { Session.me.value != null }
        show("start-home")
    }

    private fun show(name: String) {
        app.waitForIdle()
        val texts = mutableListOf<String>()
        collect(app.onRoot(useUnmergedTree = true).fetchSemanticsNode(), texts)
        println("---- $name ----")
        texts.forEach(::println)
        val png = File("target/$name.png")
        app.runOnUiThread {
            val view = app.activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("saved ${png.absolutePath}")
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.text.isNotEmpty()) out += it.text }
        node.children.forEach { collect(it, out) }
    }
}
