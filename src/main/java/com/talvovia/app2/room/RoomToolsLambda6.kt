/*
 * Fills a row-scoped slot with the word Clear.
 */
package com.talvovia.app2.room

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object RoomToolsLambda6 {
    @Composable
    fun invoke(receiver: RowScope) {
        // The explicit white replaces the content color the enclosing component would otherwise
        // supply.
        Text("Clear", color = Color.White)
    }
}
