/*
 * Renders a small accent-colored heading item for a lazy list, titling the entries that follow as
 * top supporters.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui2.AppColors

internal object RoomToolsLambda37 {
    @Composable
    fun invoke(receiver: LazyItemScope) {
        // Horizontal padding of 16 matches the other list rows, while vertical padding of 4 keeps
        // the heading tight.
        Text("Top supporters", modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp), color = AppColors.accent, style = MaterialTheme.typography.labelSmall)
    }
}
