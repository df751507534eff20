package com.talvovia.app2

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.text.TextLayoutResult
import app.api.ApiClient
import app.ui2.ThemeDefaults
import com.talvovia.app2.data.Session
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app draws in its own theme (ThemeDefaults around AppWithNav's shell): its texts are set in the theme's font. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class AppThemeTest {
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())

    private val setUp = BackendBeforeStart {
        val ann = ApiClient.register("ann", "ann@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        Session.signIn(ann.token!!, ann.user!!)
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(setUp).around(app)

    @Test
    fun theProfileIsSetInTheThemesFont() {
        app.open("me", "Share profile")
        val layouts = mutableListOf<TextLayoutResult>()
        app.onNodeWithText("Share profile").fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        assertSame(ThemeDefaults.fontFamily, layouts.single().layoutInput.style.fontFamily)
    }
}
