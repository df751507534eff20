/*
 * Holds a parameterless composable showing a search hint in white at 0.4 alpha, fainter than
 * normal text.
 */
package com.talvovia.app2.room

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object ComposableSingletonsRoomTools28 {
	val content: @Composable () -> Unit = {
		Text(text = "Search anyone by username", color = Color.White.copy(alpha = 0.4f))
	}
}
