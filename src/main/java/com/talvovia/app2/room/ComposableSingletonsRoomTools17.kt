/*
 * Holds one parameterless composable that renders the text "End the live for everyone?".
 */
package com.talvovia.app2.room

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsRoomTools17 {
	val content: @Composable () -> Unit = {
		Text(text = "End the live for everyone?")
	}
}
