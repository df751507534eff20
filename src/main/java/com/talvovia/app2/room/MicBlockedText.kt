/*
 * Offers an internal composable that states the microphone is blocked.
 */
package com.talvovia.app2.room

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val micBlockedText: @Composable () -> Unit = { -> Text("Microphone is blocked") }
