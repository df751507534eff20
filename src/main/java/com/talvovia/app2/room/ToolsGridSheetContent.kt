/*
 * Renders the room tools sheet as a titled grid of tool tiles, grouped by the sections of
 * TOOL_GRID. Tiles flagged manage are dropped unless canManage is true. Each remaining section
 * gets a small header and then rows of up to five equal-width tiles. Each tile's click handler is
 * built from KeyedCallbackAction with the tile's key and open. The class holds only its
 * constructor inputs, and Content must be called inside a ColumnScope.
 */
package com.talvovia.app2.room

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import app.ui2.AppColors

internal class ToolsGridSheetContent(private val state: RoomUiState, private val canManage: Boolean, private val open: (String) -> Unit) {

@Composable
        fun ColumnScope.Content() {
            // The navigation-bar inset padding keeps the last row of tiles above the system bar
            // when the sheet reaches the bottom of the screen.
            Column(Modifier.windowInsetsPadding(WindowInsets.navigationBars).padding(bottom = 24.dp)) {
            // The subtitle is the room name, and null is passed when either entry or room is
            // absent.
            SheetTitle("Room Tools", state.entry?.room?.name)
            TOOL_GRID.forEach { section ->
                val tiles = section.tiles.filterNot { it.manage && !canManage }
                // A section whose tiles are all hidden loses its header too, and return@forEach
                // skips only this section.
                if (tiles.isEmpty()) return@forEach
                Text(section.h, fontSize = 11.sp, modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 2.dp), color = Color.White.copy(alpha = 0.5f))
                // For example, seven visible tiles give rows of five and two, and the spacer loop
                // below pads the second row with three spacers.
                tiles.chunked(5).forEach { row ->
                    Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp)) {
                        row.forEach { tile ->
                            Column(horizontalAlignment = Alignment.CenterHorizontally,
                                modifier = Modifier.weight(1f).clip(RoundedCornerShape(10.dp)).clickable(onClick = KeyedCallbackAction(1, tile.k, open) as () -> Unit).padding(4.dp)) {
                                // Tiles marked soon get a fainter background, icon and label, plus
                                // a small badge, but they remain clickable.
                                Box(Modifier.size(34.dp).clip(RoundedCornerShape(11.dp)).background(Color.White.copy(alpha = if (tile.soon) 0.05f else 0.09f)), contentAlignment = Alignment.Center) {
                                    Icon(tile.icon, tile.n, tint = Color.White.copy(alpha = if (tile.soon) 0.4f else 1f), modifier = Modifier.size(16.dp))
                                    if (tile.soon) Text("soon", fontSize = 6.sp, fontWeight = FontWeight.SemiBold, color = AppColors.onAccent,
                                        modifier = Modifier.align(Alignment.TopEnd).offset(3.dp, (-4).dp).clip(RoundedCornerShape(4.dp)).background(AppColors.accent).padding(horizontal = 2.dp, vertical = 0.dp))
                                }
                                // maxLines of one keeps labels from wrapping inside the narrow
                                // fifth-width columns.
                                Text(tile.n, fontSize = 9.sp, maxLines = 1, modifier = Modifier.padding(top = 3.dp), color = Color.White.copy(alpha = if (tile.soon) 0.5f else 0.85f))
                            }
                        }
                        // fill short rows so every tile keeps the same width
                        repeat(5 - row.size) { Spacer(Modifier.weight(1f)) }
                    }
                }
            }
            }
        }
    
}
