/*
 * Holds one parameterless composable that renders a fixed sentence saying the room closes.
 */
package com.talvovia.app2.room

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsRoomTools27 {
	val content: @Composable () -> Unit = {
		Text(text = "Everyone will be sent out and the room closes.")
	}
}
