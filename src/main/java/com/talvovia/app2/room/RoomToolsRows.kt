@file:JvmName("RoomToolsKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The restart of a tool row with a line under its label (RoomToolsComposable3 kind 0; the
 * arguments come as icon, label, [sub], [danger], click): ToolRow's (icon, label, danger, sub) form.
 */
@Suppress("UNCHECKED_CAST")
fun toolRow(icon: ImageVector, label: String, sub: String, danger: Boolean, onClick: () -> Unit, changed: Int, flags: Int, composer: Composer, changed1: Int): Any {
    val body: @Composable () -> Unit = { ToolRow(icon, label, danger, sub, onClick) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}

/** Clear screen's way back: a small pill ("Show chat") that runs [onClick] (ends the clean mode). */
@Composable
fun CleanPill(onClick: () -> Unit) {
    androidx.compose.material3.Text(
        "Show chat", color = androidx.compose.ui.graphics.Color.White, fontSize = 12.sp,
        modifier = Modifier.clip(RoundedCornerShape(50)).background(androidx.compose.ui.graphics.Color.White.copy(alpha = 0.12f))
            .clickable(onClick = onClick).padding(horizontal = 14.dp, vertical = 6.dp),
    )
}

/** A row of quick reactions (the chat composer's emoji set); a tap hands the emoji to [onReact] (RoomViewModel.react). */
@Composable
fun ReactBar(onReact: (String) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
        listOf("\ud83d\ude02", "\u2764\ufe0f", "\ud83d\udd25", "\ud83d\udc4f", "\ud83d\ude0d", "\ud83e\udd73", "\ud83d\ude4f", "\ud83d\ude0e").forEach { e ->
            androidx.compose.material3.Text(e, fontSize = 22.sp, modifier = Modifier.clip(CircleShape).clickable { onReact(e) }.padding(4.dp))
        }
    }
}

/** CleanPill's restart (RoomToolsComposable4 kind 1). */
@Suppress("UNCHECKED_CAST")
fun cleanPill(onClick: () -> Unit, changed: Int, composer: Composer, flags: Int): Any {
    val body: @Composable () -> Unit = { CleanPill(onClick) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}

/** ReactBar's restart (RoomToolsComposable4's other kinds). */
@Suppress("UNCHECKED_CAST")
fun reactBar(onReact: (String) -> Unit, changed: Int, composer: Composer, flags: Int): Any {
    val body: @Composable () -> Unit = { ReactBar(onReact) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}
