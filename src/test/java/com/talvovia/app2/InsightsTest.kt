package com.talvovia.app2

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.api.ApiClient
import com.talvovia.app2.data.Session
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Creator insights (route "insights") from MainActivity: the overview tiles count what others did with kim's posts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class InsightsTest {
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())

    private val setUp = BackendBeforeStart {
        val kim = ApiClient.register("kim", "kim@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        Session.signIn(kim.token!!, kim.user!!)
        val post = ApiClient.createPost(arrayListOf(), "Sunset at the pier", "", "public", "everyone").getOrThrow().id
        val lee = ApiClient.register("lee", "lee@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        Session.signIn(lee.token!!, lee.user!!)
        ApiClient.savePost(post).getOrThrow()
        Session.signIn(kim.token!!, kim.user!!)
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(setUp).around(app)

    @Test
    fun theOverviewTilesShowASave() {
        app.open("insights", "Saves")
        // One save by lee; every other overview number is 0, so "1" is the Saves tile's value.
        app.onNodeWithText("1").assertExists()
        app.onNodeWithText("Accounts reached").assertExists()
    }
}
