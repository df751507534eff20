/*
 * Holds a parameterless composable whose body is empty, so it draws nothing.
 */
package com.talvovia.app2.room

import androidx.compose.runtime.Composable

internal object ComposableSingletonsRoomTools19 {
	val content: @Composable () -> Unit = {
	}
}
