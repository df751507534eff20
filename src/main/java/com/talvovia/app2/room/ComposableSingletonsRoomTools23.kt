/*
 * Holds a parameterless composable with an empty body, so it emits nothing.
 */
package com.talvovia.app2.room

import androidx.compose.runtime.Composable

internal object ComposableSingletonsRoomTools23 {
	val content: @Composable () -> Unit = {
	}
}
