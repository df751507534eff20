/*
 * Shows text saying the user stays a listener or can tap a free seat.
 */
package com.talvovia.app2.room

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

private val listenerNotice: @Composable () -> Unit =
    { Text("You stay in the room as a listener. Tap a free seat to move instead.") }
