package com.talvovia.app2

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.api.ApiClient
import com.talvovia.app2.data.Session
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Routes "agencyearn" and "b2b" load through ScreenLoaderRef (cases 0 and 1: StateFetchCoroutine kinds 6 and 7)
 * from MainActivity against the local backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class ScreenLoadTest {
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())

    private val setUp = BackendBeforeStart {
        val auth = ApiClient.register("ann", "ann@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        Session.signIn(auth.token!!, auth.user!!)
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(setUp).around(app)

    @Test
    fun agencyEarningsLoad() = app.open("agencyearn", "Not an agency yet")

    @Test
    fun resellerTiersLoad() = app.open("b2b", "Gold")
}
