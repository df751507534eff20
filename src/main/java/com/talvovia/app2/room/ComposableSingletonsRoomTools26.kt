/*
 * Holds one row-scoped composable that renders the plain text "Cancel" with default styling.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsRoomTools26 {
	val content: @Composable RowScope.() -> Unit = {
		Text(text = "Cancel")
	}
}
