/*
 * Fills a row-scoped slot, such as a button's content, with the plain word Save.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object RoomToolsLambda5 {
    @Composable
    fun invoke(receiver: RowScope) {
        Text("Save")
    }
}
