/*
 * Composes two RoomHostComposable overloads in one column: a menu row with an icon, label and
 * click callback, and a room card built from a Room with a topic and host. The test taps each one
 * and checks, through local counters, that each callback ran once.
 */
package com.talvovia.app2.room

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Flag
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.ui2.HostActivityRule
import com.talvovia.app2.MainThreadEffects
import com.talvovia.app2.data.Room
import com.talvovia.app2.data.UserCard
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A chat message's menu row (kind 0, QuickItem) and the rooms list's large card (kind 3) drawn through their restarts. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class RoomHostComposableTest {
    private val compose = createAndroidComposeRule<ComponentActivity>(MainThreadEffects())

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(HostActivityRule()).around(compose)

    @Test
    fun theMenuRowAndTheRoomCardRunTheirActions() {
        var kicks = 0
        var opened = 0
        val open: () -> Unit = { opened++ }
        // The card's name and topic are the texts the test later finds and taps.
        val room = Room(3, "Night owls", topic = "Late talk", host = UserCard(9, "owl", "Owl"))
        compose.setContent {
            Column {
                RoomHostComposable(Icons.Filled.Flag, "Kick from room", true, { kicks++ }, 0, 0).invoke(currentComposer, 0)
                RoomHostComposable(room, false, null, open, 0, 0, 3).invoke(currentComposer, 0)
            }
        }
        // Both items are composed together, so waiting for the card's name means the row is there
        // too.
        compose.waitUntilAtLeastOneExists(hasText("Night owls"), 20_000)
        compose.onNodeWithText("Late talk").assertExists()
        compose.onNodeWithText("Kick from room").performClick()
        compose.onNodeWithText("Night owls").performClick()
        // Lets both clicks' callbacks run before the counters are read.
        compose.waitForIdle()
        // Each counter at 1 shows that each tap reached only its own callback.
        assertEquals(1, kicks)
        assertEquals(1, opened)
    }
}
