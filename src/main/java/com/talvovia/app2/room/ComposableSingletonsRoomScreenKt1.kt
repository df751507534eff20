/*
 * Private row-scoped composable that shows only the fixed label Open settings.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.ComposableSingletonsRoomScreenKt1() {
    Text("Open settings")
}
