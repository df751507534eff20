/*
 * Provides a lazy-list item slot that shows an indeterminate spinner in the palette's green, so a
 * list can display a loading row.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui2.ColorPalette

internal object ComposableSingletonsRoomTools3 {
	val content: @Composable LazyItemScope.() -> Unit = {
		val d = ColorPalette.Green
		CircularProgressIndicator(modifier = Modifier.padding(16.dp).size(24.dp), color = d)
	}
}
