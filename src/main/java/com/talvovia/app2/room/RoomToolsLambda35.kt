/*
 * Renders one lazy-list item: a muted hint line telling the user the list shows likely joiners and
 * that the search above finds anyone else.
 */
package com.talvovia.app2.room

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object RoomToolsLambda35 {
    @Composable
    fun invoke(receiver: LazyItemScope) {
        // White at 35% alpha keeps the hint faint, and the padding of 16 each side, 8 above and 4
        // below sits it nearer the next item.
        Text("Showing the people most likely to join \u00b7 search above for anyone else.", modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 4.dp), color = Color.White.copy(alpha = 0.35f), style = MaterialTheme.typography.labelSmall)
    }
}
