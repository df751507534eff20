/*
 * Holds one parameterless composable that renders the text "Report room".
 */
package com.talvovia.app2.room

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsRoomTools21 {
	val content: @Composable () -> Unit = {
		Text(text = "Report room")
	}
}
