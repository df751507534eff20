/*
 * Fills a row-scoped slot, such as a button's content, with the plain word Cancel.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object RoomToolsLambda34 {
    @Composable
    fun invoke(receiver: RowScope) {
        Text("Cancel")
    }
}
