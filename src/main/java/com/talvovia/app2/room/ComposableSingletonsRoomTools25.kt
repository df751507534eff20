/*
 * Supplies a row-scoped slot that shows "Join" at a fixed 12 sp, leaving its colour to the
 * surrounding content colour.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal object ComposableSingletonsRoomTools25 {
	val content: @Composable RowScope.() -> Unit = {
		Text(text = "Join", fontSize = 12.sp)
	}
}
