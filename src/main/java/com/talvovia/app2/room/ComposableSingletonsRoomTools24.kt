/*
 * Supplies a row-scoped slot showing "No" at 12 sp in white at 0.7 alpha, so it reads fainter than
 * full-white text.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

internal object ComposableSingletonsRoomTools24 {
	val content: @Composable RowScope.() -> Unit = {
		Text(text = "No", color = Color.White.copy(alpha = 0.7f), fontSize = 12.sp)
	}
}
