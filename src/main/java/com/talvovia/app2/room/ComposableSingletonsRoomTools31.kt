/*
 * Provides a lazy-list item slot that passes the heading text "IN THIS ROOM" to InviteHead.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsRoomTools31 {
	val content: @Composable LazyItemScope.() -> Unit = {
		InviteHead("IN THIS ROOM")
	}
}
