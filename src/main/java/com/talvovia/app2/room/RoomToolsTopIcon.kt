@file:JvmName("RoomToolsKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/** The restart of TopIcon (ComposeBlock kind 1): [icon] on a [background] disc (a packed Color); a tap runs [onClick]. */
@Suppress("UNCHECKED_CAST")
fun toolTile(icon: ImageVector, description: String, background: Long, onClick: () -> Unit, changed: Int, composer: Composer, flags: Int): Any {
    val body: @Composable () -> Unit = { TopIcon(icon, description, Color(background.toULong()), onClick) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}
