/*
 * Supplies a row-scoped slot showing "Keep" in bold at a fixed 12 sp, which overrides the size the
 * theme would otherwise give.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal object ComposableSingletonsRoomTools22 {
	val content: @Composable RowScope.() -> Unit = {
		Text(text = "Keep", fontSize = 12.sp, fontWeight = FontWeight.Bold)
	}
}
