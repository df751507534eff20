/*
 * Draws a label stating a PIN takes 4 to 6 digits, callable directly without a scope receiver.
 */
package com.talvovia.app2.room

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object RoomToolsLambda7 {
    @Composable
    operator fun invoke() {
        Text("PIN \u00b7 4 to 6 digits")
    }
}
