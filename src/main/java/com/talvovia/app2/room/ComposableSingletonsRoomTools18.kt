/*
 * Holds one parameterless composable that renders a fixed sentence about the room closing.
 */
package com.talvovia.app2.room

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsRoomTools18 {
	val content: @Composable () -> Unit = {
		Text(text = "The room closes and everyone is sent back to Party.")
	}
}
