/*
 * Supplies a row-scoped slot that shows "already here" in the palette's green, using the theme's
 * body-medium style.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui2.ColorPalette

internal object ComposableSingletonsRoomTools32 {
	val content: @Composable RowScope.() -> Unit = {
		val d = ColorPalette.Green
		val style = MaterialTheme.typography.bodyMedium
		Text(text = "already here", color = d, style = style)
	}
}
