/*
 * Composes one lucky-box face on its own through ComposeBlock, with a skin URL, in a bare
 * ComponentActivity that HostActivityRule prepares. It checks that a tap on TAP calls the claim
 * callback once and that the face then shows its opening state.
 */
package com.talvovia.app2.room

import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.ui2.HostActivityRule
import com.talvovia.app2.MainThreadEffects
import com.talvovia.app2.data.LuckyBox
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The side rail's lucky-box face, drawn through its restart (ComposeBlock kind 0), over its skin. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class RailBoxFaceTest {
    private val compose = createAndroidComposeRule<ComponentActivity>(MainThreadEffects())

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(HostActivityRule()).around(compose)

    @Test
    fun aTapOnAnOpenBoxClaimsItOnce() {
        val now = System.currentTimeMillis()
        var claims = 0
        // Three slots with one claimed gives "2 of 3 left"; ends_at 30 seconds after now keeps the
        // box open while the test runs.
        val box = LuckyBox(7, qp = 5000, slots = 3, claimed = 1, ends_at = now + 30_000)
        // With a skin: the face's SVGA loop is drawn under it (RoomComposableWrapper variant 0).
        compose.setContent { ComposeBlock(box, now, "https://cdn.example/skins/box.svga", { claims++ }, 0).invoke(currentComposer, 0) }
        compose.waitUntilAtLeastOneExists(hasText("2 of 3 left"), 20_000)
        compose.onNodeWithText("TAP").performClick()
        compose.waitUntilAtLeastOneExists(hasText("opening"), 20_000)
        // claims is checked after "opening" shows, confirming the tap reached the callback exactly
        // once.
        assertEquals(1, claims)
    }
}
