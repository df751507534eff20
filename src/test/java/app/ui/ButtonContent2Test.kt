/*
 * Composes ButtonContent2 values inside a Robolectric activity and checks what they render. Mode 0
 * gives a clickable button label, mode 4 a message label, and mode 7 a code row whose measured
 * size is checked. Each value is wrapped by h1.a_2 and then either passed to the v0.z1_2 calls or
 * invoked directly with currentComposer. The ComponentActivity is registered with Robolectric's
 * package manager before the compose rule launches it.
 */
package app.ui

import com.talvovia.app2.MainThreadEffects
import android.app.Application
import android.content.pm.ActivityInfo
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.assertWidthIsEqualTo
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * ButtonContent2 as the app uses it: as the content of a button (label modes) and as the six-slot
 * code row, composed through the explicit-Composer adapters (h1.a_2, v0.z1_2, v0.e6_2, the z0.o
 * members and the layout node setters).
 */
@RunWith(RobolectricTestRunner::class)
class ButtonContent2Test {
    // The app's manifest does not declare androidx's ComponentActivity; register it for the rule.
    private val registerActivity = object : ExternalResource() {
        // Runs before each test. shadowOf gives Robolectric's package manager, and
        // addOrUpdateActivity adds an entry with ComponentActivity's class name under the app's
        // own package, so the compose rule's launch can resolve the activity.
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addOrUpdateActivity(ActivityInfo().apply {
                name = ComponentActivity::class.java.name
                packageName = app.packageName
            })
        }
    }
    private val compose = createAndroidComposeRule<ComponentActivity>(MainThreadEffects())

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(registerActivity).around(compose)

    @Test
    fun buttonLabelsAndCodeRowRender() {
        var clicks = 0
        // Each value pairs a label with a mode: 0 for the live button, 4 for the message label,
        // and 7 for the code row with "12" as its input.
        val goLive = h1.a_2(1, ButtonContent2("Video Live", 0), true)
        val message = h1.a_2(2, ButtonContent2("ann", 4), true)
        val codeRow = h1.a_2(3, ButtonContent2("12", 7), true)
        compose.setContent {
            Column {
                // Only this call's first argument counts clicks, so clicks reaching 1 shows that
                // the click on "Go Live" ran that lambda.
                v0.z1_2.b({ clicks++ }, null, false, null, null, null, null, null, goLive, currentComposer, 0, 0x1FE)
                v0.z1_2.g({}, null, false, null, null, null, message, currentComposer, 0, 0x1FE)
                Box(Modifier.testTag("code")) {
                    // The code row is invoked directly with a lambda that ignores its two
                    // arguments and returns null. It sits inside a tagged Box so its size can be
                    // measured.
                    codeRow.invoke({ _: Any?, _: Any? -> null }, currentComposer, 0)
                }
            }
        }
        // Mode 0 with the label "Video Live" renders as "Go Live"; the second test shows that
        // another label renders "Open" instead.
        compose.onNodeWithText("Go Live").performClick()
        assertEquals(1, clicks)
        compose.onNodeWithText("\uD83D\uDCAC Message ann").assertExists()
        // Six 40dp cells with 8dp between them.
        compose.onNodeWithTag("code").assertWidthIsEqualTo(280.dp).assertHeightIsEqualTo(40.dp)
    }

    @Test
    fun labelOtherThanVideoLiveOpens() {
        val open = h1.a_2(1, ButtonContent2("Voice Live", 0), true)
        compose.setContent {
            v0.z1_2.b({}, null, false, null, null, null, null, null, open, currentComposer, 0, 0x1FE)
        }
        // With mode 0 and "Voice Live" the button shows "Open" and no "Go Live", so Go Live is not
        // shown for every mode 0 label.
        compose.onNodeWithText("Open").assertExists()
        compose.onNodeWithText("Go Live").assertDoesNotExist()
    }
}
