/*
 * Holds one fixed row-scoped slot that shows the words "End live" tinted with the palette's live
 * colour.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui2.ColorPalette

internal object ComposableSingletonsRoomTools15 {
	val content: @Composable RowScope.() -> Unit = {
		Text(text = "End live", color = ColorPalette.Live)
	}
}
