package com.talvovia.app2

import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText

/** Opens [route] through MainActivity's navigator once the app has one, then waits for [text] on screen. */
fun AndroidComposeTestRule<*, MainActivity>.open(route: String, text: String) {
    waitUntil(10_000) { activity.navigator != null }
    runOnUiThread { activity.navigator!!.navigate(route) }
    waitFor(text)
}

/** Waits until some node's text contains [text]. */
fun AndroidComposeTestRule<*, *>.waitFor(text: String) =
    waitUntil(10_000) { onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
