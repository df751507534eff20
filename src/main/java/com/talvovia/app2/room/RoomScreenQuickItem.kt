@file:JvmName("RoomScreenKt")
@file:JvmMultifileClass

package com.talvovia.app2.room

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The restart of QuickItem (RoomHostComposable kind 0), a row of a chat message's menu: [icon] and
 * [label], red when [danger]; bit 2 of [default] = danger not given (false).
 */
@Suppress("UNCHECKED_CAST")
fun toolButton(icon: ImageVector, label: String, danger: Boolean, onClick: () -> Unit, changed: Int, default: Int, composer: Composer, flags: Int): Any {
    val isDanger = if (default and (1 shl 2) != 0) false else danger
    val body: @Composable () -> Unit = { QuickItem(icon, label, isDanger, onClick) }
    (body as (Composer, Int) -> Unit)(composer, 0)
    return Unit
}
