/*
 * Provides a lazy-list item slot that shows the label "Listening" in the theme's body-medium
 * style. The label is padded 16 dp on each side and 4 dp above and below.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsRoomTools2 {
	val content: @Composable LazyItemScope.() -> Unit = {
		val c = Color.White.copy(alpha = 0.5f)
		val style = MaterialTheme.typography.bodyMedium
		Text(text = "Listening", modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp), color = c, style = style)
	}
}
