/*
 * Supplies one unchanging row-scoped slot that renders the plain text "Keep going" with default
 * styling.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsRoomTools16 {
	val content: @Composable RowScope.() -> Unit = {
		Text(text = "Keep going")
	}
}
