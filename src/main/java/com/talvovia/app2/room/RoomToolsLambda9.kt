/*
 * Fills a row-scoped slot with a back label led by a leftward arrow.
 */
package com.talvovia.app2.room

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object RoomToolsLambda9 {
    @Composable
    fun invoke(receiver: RowScope) {
        // White at 70% alpha dims the label below full-white text.
        Text("\u2190 Back", color = Color.White.copy(alpha = 0.7f))
    }
}
