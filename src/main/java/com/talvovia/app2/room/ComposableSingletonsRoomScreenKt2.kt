/*
 * Private row-scoped composable that shows only the fixed label Not now.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.ComposableSingletonsRoomScreenKt2() {
    Text("Not now")
}
