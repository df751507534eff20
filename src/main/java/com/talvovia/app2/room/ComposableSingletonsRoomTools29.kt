/*
 * Holds a parameterless composable that draws the default Material search icon in half-transparent
 * white. Because its content description is null, accessibility services do not announce it.
 */
package com.talvovia.app2.room

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object ComposableSingletonsRoomTools29 {
	val content: @Composable () -> Unit = {
		Icon(imageVector = Icons.Default.Search, contentDescription = null, tint = Color.White.copy(alpha = 0.5f))
	}
}
