/*
 * Shows text saying seated users return to the audience while you keep your seat.
 */
package com.talvovia.app2.room

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

private val clearNotice: @Composable () -> Unit =
    { Text("Everyone on a seat goes back to the audience. You keep yours.") }
