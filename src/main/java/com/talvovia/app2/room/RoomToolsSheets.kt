@file:JvmName("RoomToolsKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Opens the Room Tools sheet (RoomUiActionDispatcher built view model first). */
fun showToolsSheet(ui: RoomUi, vm: RoomViewModel): Any {
    ui.showTools = true
    return Unit
}

/** Closes the Room Tools sheet; it opens on its main page next time (RoomUiActionDispatcher built ui first). */
fun hideToolsSheet(ui: RoomUi, vm: RoomViewModel): Any {
    ui.showTools = false
    ui.toolsPage = "main"
    return Unit
}

/**
 * A tool row with a line under its label that says what the action does (the user card's role
 * rows). [sub] is passed by name, so calls without it keep the plain [ToolRow].
 */
@Composable
fun ToolRow(icon: ImageVector, label: String, danger: Boolean = false, sub: String, onClick: () -> Unit) {
    val tint = if (danger) Color(0xFFFF5A5F) else Color.White // the danger red of ToolRow
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, contentDescription = null, tint = tint, modifier = Modifier.size(22.dp))
        Spacer(Modifier.width(14.dp))
        Column(Modifier.weight(1f)) {
            Text(label, color = tint, fontSize = 15.sp)
            Text(sub, color = Color.White.copy(alpha = 0.55f), fontSize = 12.sp)
        }
    }
}
