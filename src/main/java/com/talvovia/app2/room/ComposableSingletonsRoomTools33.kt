/*
 * Provides a lazy-list item slot that passes "ONLINE NOW" as the heading text to InviteHead.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsRoomTools33 {
	val content: @Composable LazyItemScope.() -> Unit = {
		InviteHead("ONLINE NOW")
	}
}
