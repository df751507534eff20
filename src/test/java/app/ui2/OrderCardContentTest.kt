package app.ui2

import com.talvovia.app2.MainThreadEffects
import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.talvovia.app2.data.RrInOrder
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OrderCardContentTest {
    private val rule = createAndroidComposeRule<ComponentActivity>(MainThreadEffects())

    // The app's manifest declares no ComponentActivity: register it before the rule starts one.
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(rule)

    @Test
    fun showsTheOrderAndReportsATap() {
        val order = RrInOrder(id = 12, qp = 25000, suggest_inr = 2000, status = "submitted", pay_ref = "UTR99",
            created_at = "2026-12-15 18:40:11", buyer_name = "Asha")
        val tapped = mutableListOf<RrInOrder>()
        rule.setContent { LazyColumn { item(content = orderCardContent(order) { tapped += it }) } }

        rule.onNodeWithText("#12 · Asha").assertIsDisplayed()
        rule.onNodeWithText("25,000 QP · ₹2,000 · 2026-12-15 18:40").assertIsDisplayed()
        rule.onNodeWithText("Ref: UTR99").assertIsDisplayed()
        rule.onNodeWithText("Verify →").assertIsDisplayed()
        rule.onNodeWithText("Submitted").assertIsDisplayed()

        rule.onNodeWithText("#12 · Asha").performClick()
        assertEquals(listOf(order), tapped)
    }
}
