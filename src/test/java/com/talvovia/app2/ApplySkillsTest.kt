package com.talvovia.app2

import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.api.ApiClient
import com.talvovia.app2.data.QxConfig
import com.talvovia.app2.data.Session
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A host application sends the skills picked on the form (SkillFilterActions), the first one as the primary skill. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TalvoViaApp::class)
class ApplySkillsTest {
    private val app = createAndroidComposeRule<MainActivity>(MainThreadEffects())

    private val setUp = BackendBeforeStart {
        val ann = ApiClient.register("ann", "ann@mail.example", "secret12", null, "2000-01-01", null).getOrThrow()
        Session.signIn(ann.token!!, ann.user!!)
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(setUp).around(app)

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
