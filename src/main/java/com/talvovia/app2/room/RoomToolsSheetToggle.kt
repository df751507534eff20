/*
 * A room-sheet row with a label and a switch that share one tap action, plus a restart entry that
 * runs that row again with a composer it is handed.
 */
@file:JvmName("RoomToolsKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A row of a room sheet with a switch: [text], the switch shows [on]; a tap anywhere runs [onClick]. */
@Composable
fun SheetToggleItem(text: String, on: Boolean, onClick: () -> Unit) {
    // The whole row is clickable, so a tap on the label acts exactly like a tap on the switch.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text, Modifier.weight(1f), fontSize = 14.sp)
        // The new checked value is ignored; the switch moves only once the caller's onClick
        // changes the value passed back as [on].
        Switch(checked = on, onCheckedChange = { onClick() })
    }
}

/** Restart of [SheetToggleItem] (ComposeBlockDispatch kind 1). */
fun sheetToggleItem(text: String, on: Boolean, onClick: () -> Unit, changed: Int, mask: Int, composer: Composer, flags: Int): Any {
    val body: @Composable () -> Unit = { SheetToggleItem(text, on, onClick) }
    // The body runs as a (Composer, Int) function with 0 as its changed value; changed, mask and
    // flags are not passed on.
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}
